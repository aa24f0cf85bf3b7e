package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * The app's own small helpers: its custom toast, and the numbered asset names.
 */
public final class ToastHelpers {
    private ToastHelpers() {
    }

    /** Shows a custom toast: the message goes into textView, and view (its layout) becomes the toast's view. */
    public static void showToast(TextView textView, CharSequence text, Toast toast, View view) {
        // textView must sit inside view, or the text set here won't appear in the toast.
        textView.setText(text);
        toast.setView(view);
        toast.show();
    }

    /** Adds the numbered name prefix + i (e.g. "sticker_3") to the list. */
    public static void addNumberedName(int i, String prefix, List<String> list) {
        // No separator is added, so the prefix must carry it; the list is changed in place and
        // must be mutable.
        list.add(prefix + i);
    }
}
