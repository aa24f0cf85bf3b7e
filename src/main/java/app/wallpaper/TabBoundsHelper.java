/*
 * Collects unrelated callbacks behind one class, with type choosing the behaviour of get and
 * clearList. The static boundsOf and updateIndicatorBounds compute where a tab layout's selection
 * indicator sits, using content-sized bounds when the indicator is not full width. The remaining
 * members supply asset file sources to media readers, an edit-text preference summary, and no-op
 * menu, dismiss and error hooks.
 */
package app.wallpaper;

import android.content.res.AssetFileDescriptor;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Y_2;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.android.material.tabs.TabLayout;

import app.anim.AnimUtils;
import app.cache.EntrySizer;
import app.callbacks2.DisplayUtils;
import app.inject.ValueProvider;
import app.lifecycle.LifecycleSource;
import app.lifecycle.ListenerRegistry;
import app.lifecycle.StartStopListener;
import app.media.MediaEntry;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.pipeline.ConsentHolder;
import app.player.EntryList;
import app.prefs.SummaryFormatter;
import app.shape.ShapeValue;
import app.style.ErrorCallback;
import app.tabs.TabItemView;
import app.video.DataSourceInitializer;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import app.tooltipevents.TooltipDismissListener;

public class TabBoundsHelper implements TooltipDismissListener, SummaryFormatter, ErrorCallback, ValueProvider, LifecycleSource, ListenerRegistry, EntrySizer, DataSourceInitializer, MenuCallback {
   public static TabBoundsHelper instance;
   public final int type;

   public TabBoundsHelper(int type) {
      this.type = type;
   }

   /**
    * getClass on each argument throws NullPointerException when either is null.
    */
   public TabBoundsHelper(ShapeValue first, ShapeValue second) {
      this.type = 2;
      first.getClass();
      second.getClass();
      if (!(0.0F <= 0.0F)) {
         throw new IllegalArgumentException();
      }
   }

   public TabBoundsHelper(ConsentHolder holder, Y_2 owner) {
      this.type = 9;
   }

   /**
    * A null tab gives an empty rectangle. Tab left 100, right 300, top 0 and bottom 48, with 30x20
    * content and 24dp equal to 72 pixels, gives a width raised to 72 around centre 200. That
    * yields 164 to 236 across and 14 to 34 down.
    */
   public static RectF boundsOf(TabLayout tabLayout, View tab) {
      if (tab == null) {
         return new RectF();
      } else if (!tabLayout.isTabIndicatorFullWidth() && tab instanceof TabItemView) {
         TabItemView tabView = (TabItemView)tab;
         int contentWidth = tabView.getContentWidth();
         int contentHeight = tabView.getContentHeight();
         int minWidth = (int)DisplayUtils.dpToPx(tabView.getContext(), 24);
         if (contentWidth < minWidth) {
            contentWidth = minWidth;
         }

         int left = tabView.getLeft();
         int centerX = (tabView.getRight() + left) / 2;
         int top = tabView.getTop();
         int centerY = (tabView.getBottom() + top) / 2;
         int halfWidth = contentWidth / 2;
         int contentTop = centerY - contentHeight / 2;
         int contentBottom = contentHeight / 2 + centerY;
         return new RectF((float)(centerX - halfWidth), (float)contentTop, (float)(centerX + halfWidth), (float)contentBottom);
      } else {
         return new RectF((float)tab.getLeft(), (float)tab.getTop(), (float)tab.getRight(), (float)tab.getBottom());
      }
   }

   private final void reset(Object value) {
   }

   @Override
   public CharSequence getSummaryText(Preference preference) {
      EditTextPreference editTextPreference = (EditTextPreference)preference;
      editTextPreference.getClass();
      CharSequence summary;
      if (TextUtils.isEmpty(editTextPreference.getText())) {
         summary = editTextPreference.getContext().getString(androidx.preference.R.string.not_set);
      } else {
         summary = null;
      }

      return summary;
   }

   @Override
   public void onDismiss() {
   }

   @Override
   public void onError(int code, Serializable payload) {
      if (code == 6 || code == 7 || code == 8) {
         Throwable error = (Throwable)payload;
      }
   }

   @Override
   public void onMenuModeChanged(MenuModel menu, boolean allMenusAreClosing) {
   }

   @Override
   public boolean shouldShowMenu(MenuModel menu) {
      return false;
   }

   @Override
   public void startListener(StartStopListener listener) {
      // The listener is started at once, and stopListener never calls back.
      listener.onStart();
   }

   @Override
   public void stopListener(StartStopListener listener) {
   }

   @Override
   public void setRetrieverSource(MediaMetadataRetriever retriever, Object data) {
      // The offset and length restrict reading to the asset's slice of its backing file. data must
      // be an AssetFileDescriptor.
      AssetFileDescriptor descriptor = (AssetFileDescriptor)data;
      retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
   }

   @Override
   public void setExtractorSource(MediaExtractor extractor, Object data) throws IOException {
      AssetFileDescriptor descriptor = (AssetFileDescriptor)data;
      extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
   }

   @Override
   public Object get() {
      // Type 1 yields the boxed integer 2; every other type yields Boolean.TRUE.
      switch(type) {
         case 1:
            return 2;
         default:
            return Boolean.TRUE;
      }
   }

   /**
    * Type 18 leaves the list untouched; any other type clears it, which needs a List argument.
    */
   public void clearList(Object list) {
      switch(type) {
         case 18:
            return;
         default:
            ((List)list).clear();
      }
   }

   @Override
   public int getCount(Object entry) {
      // The entry must be both a MediaEntry and an EntryList, and its size is the count.
      return ((EntryList)((MediaEntry)entry)).size();
   }

   /**
    * The left and right edges are interpolated by fraction between the two tabs' bounds through
    * AnimUtils.lerp. The indicator keeps its current top and bottom.
    */
   public void updateIndicatorBounds(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
      RectF startBounds = boundsOf(tabLayout, startTab);
      RectF endBounds = boundsOf(tabLayout, endTab);
      int left = AnimUtils.lerp((int)startBounds.left, (int)endBounds.left, fraction);
      int top = indicator.getBounds().top;
      int right = AnimUtils.lerp((int)startBounds.right, (int)endBounds.right, fraction);
      int bottom = indicator.getBounds().bottom;
      indicator.setBounds(left, top, right, bottom);
   }
}
