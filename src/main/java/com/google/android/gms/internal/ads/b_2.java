package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * The app's own small helpers that the shrinker moved into this package.
 */
public final class b_2 {
    private b_2() {
    }

    /** Shows a custom toast: the message goes into textView, and view (its layout) becomes the toast's view. */
    public static void o(TextView textView, CharSequence text, Toast toast, View view) {
        textView.setText(text);
        toast.setView(view);
        toast.show();
    }

    /** Adds the numbered name prefix + i (e.g. "sticker_3") to the list. */
    public static void m(int i, String prefix, List<String> list) {
        list.add(prefix + i);
    }
}
