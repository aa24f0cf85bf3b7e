package host;

import android.content.Context;

/** The host whose context registers SpanLayoutBase's receiver (appcompat's AppCompatDelegateImpl.mContext). */
public class ReceiverHost {
    /**
     * Public and not final, so the context can be swapped after construction.
     */
    public Context context;

    public ReceiverHost(Context context) {
        this.context = context;
    }
}
