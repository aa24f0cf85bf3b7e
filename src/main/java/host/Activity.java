package host;

import android.content.Context;

/** The host whose context registers SpanLayoutBase's receiver (appcompat's AppCompatDelegateImpl.mContext). */
public class Activity {
    public Context context;

    public Activity(Context context) {
        this.context = context;
    }
}
