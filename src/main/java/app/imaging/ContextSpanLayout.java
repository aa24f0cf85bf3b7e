/*
 * Concrete SpanLayoutBase that stores a Context as state and a Class as owner. Each of its four
 * span and receiver methods throws UnsupportedOperationException, so build is the inherited method
 * that fits what it stores.
 */
package app.imaging;

import android.content.Context;
import android.content.IntentFilter;

public final class ContextSpanLayout extends SpanLayoutBase {

	public ContextSpanLayout(Context context, Class clazz) {
		super(context, clazz);
	}

	@Override
	public IntentFilter getIntentFilter() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getMaxSpans() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getSpanSize(int i) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onLayoutChanged() {
		throw new UnsupportedOperationException();
	}
}
