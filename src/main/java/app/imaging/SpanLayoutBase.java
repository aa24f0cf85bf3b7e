/*
 * Abstract base with two untyped slots, owner and state, which each constructor fills with
 * different kinds of object. Each method casts them to the type it needs, so a method works only
 * on an instance built to match it. The class caches wrapped menu items and places items in a span
 * grid through getSpanSize. It also registers a broadcast receiver and builds UriModelLoader
 * instances.
 */
package app.imaging;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.ModelRegistry;

import host.ReceiverHost;

import java.io.File;

import androidx.core.internal.view.SupportMenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import receiver.SpanReceiver;

import androidx.collection.SimpleArrayMap;

/**
 * owner and state change type with the constructor and method used. owner may be a Class, ReceiverHost
 * or SimpleArrayMap. state may be a Context, SparseIntArray or SpanReceiver. Each method casts to
 * the type it needs.
 */
public abstract class SpanLayoutBase implements ModelLoaderFactory {
    public Object owner;

    public Object state;

    public SpanLayoutBase() {
        // Intentionally empty
    }

    public SpanLayoutBase(Context context) {
        state = context;
    }


    public SpanLayoutBase(ReceiverHost host) {
        owner = host;
    }

    public SpanLayoutBase(Context context, Class clazz) {
        state = context;
        owner = clazz;
    }


    /**
     * Gives one MenuItemWrapperICS per SupportMenuItem, made from the Context in state on first
     * use and cached in the map held in owner. Other items come back unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) item;

            // The map is created lazily, so owner must be null or a SimpleArrayMap here.
            if (owner == null) {
                owner = new SimpleArrayMap();
            }
            MenuItem wrappedItem = (MenuItem) ((SimpleArrayMap) owner).get(supportMenuItem);
            if (wrappedItem == null) {
                wrappedItem = new MenuItemWrapperICS((Context) state, supportMenuItem);
                ((SimpleArrayMap) owner).put(supportMenuItem, wrappedItem);
            }
            return wrappedItem;
        }
        return item;
    }

    public abstract int getMaxSpans();

    public abstract IntentFilter getIntentFilter();

    /**
     * Lays out items 0 to i-1 greedily in rows of j spans and returns the row index of item i.
     * Example with sizes 2,2,1 and j=3: after item 0 the sum is 2, item 1 makes 4 > 3 so the row
     * becomes 1 and the sum 2, and item 2 gives 2+1=3, which fits, so the result is 1.
     */
    public int countWrappedRows(int i, int j) {
        int k = getSpanSize(i);
        int l = 0;
        int i1 = 0;
        for (int j1 = 0; j1 < i; ++j1) {
            int k1 = getSpanSize(j1);
            i1 += k1;
            if (i1 == j) {
                i1 = 0;
                ++l;
            } else if (i1 > j) {
                ++l;
                i1 = k1;
            }
        }

        if (i1 + k > j) {
            ++l;
        }
        return l;
    }

    /**
     * Returns the span offset at which item i starts in its row, using the same greedy filling as
     * countWrappedRows. It gives 0 when the item is j wide or would overflow the current row. With
     * sizes 2,2,1 and j=3 the offset after items 0 and 1 is 2, and 1+2=3 fits, so it returns 2.
     */
    public int remainingSpans(int i, int j) {
        int k = getSpanSize(i);
        if (k == j) {
            return 0;
        }
        int l = 0;
        for (int i1 = 0; i1 < i; ++i1) {
            int j1 = getSpanSize(i1);
            l += j1;
            if (l == j) {
                l = 0;
            } else if (l > j) {
                l = j1;
            }
        }

        if (k + l > j) {
            return 0;
        }
        return l;
    }

    public abstract int getSpanSize(int i);

    public abstract void onLayoutChanged();

    public void clearSpans() {
        ((SparseIntArray) state).clear();
    }

    /**
     * Any earlier receiver is dropped first, then a new SpanReceiver is stored in state and
     * registered with the ReceiverHost context in owner. A filter with no actions registers
     * nothing.
     */
    public void register() {
        unregisterReceiver();

        IntentFilter intentFilter = getIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }

        if (state == null) {
            state = new SpanReceiver(this, 1);
        }
        ((ReceiverHost) owner).context.registerReceiver((SpanReceiver) state, intentFilter);
    }

    /**
     * Expects state to be null or a SpanReceiver and owner a ReceiverHost. State is reset even
     * when unregistering throws.
     */
    public void unregisterReceiver() {
        SpanReceiver broadcastReceiver = (SpanReceiver) state;

        if (broadcastReceiver != null) {
            try {
                ((ReceiverHost) owner).context.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException iae) {
                // Ignore exceptions such as: receiver not registered
            }
            state = null;
        }
    }

    /**
     * Needs owner to be a Class and state a Context. It wraps the registry's File and Uri loaders
     * for that class.
     */
    @Override
    public ModelLoader build(ModelRegistry multiFactory) {
    	Class clazz = (Class)owner;
        return new UriModelLoader((Context) state,
                multiFactory.getModelLoader(File.class, clazz),
                multiFactory.getModelLoader(Uri.class, clazz), clazz);
    }
}
