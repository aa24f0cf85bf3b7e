/*
 * Global-layout listener whose type picks which target it adjusts once views are measured. The
 * cases reveal the apply screen and start its guide, fit the sticker grid's columns to its width,
 * keep cascade, standard and spinner popups tied to their anchors, choose which inset edges a
 * navigation view draws, and place a guide view's message and indicator line. The target is cast
 * to the class its type expects, so a mismatched pair throws ClassCastException. Cases 0 and 4 and
 * the default unregister themselves and run once; the others run again on every layout pass.
 */
package app.wallpaper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;
import naveen.LovelyRose.liveWallpaper.myapplication.R;
import naveen.example.samplestickerapp.StickerPackDetailsActivity;

import app.callbacks2.DisplayUtils;
import app.callbacks2.MenuHeaderPresenter;
import app.guide.GuideAnimationEndListener;
import app.guide.GuideAnimatorListener;
import app.guide.GuideView;
import app.imageutils.BitmapFileUtils;
import app.menu.CascadeMenuEntry;
import app.menu.CascadePopup;
import app.menu.StandardPopup;
import app.recycler.ItemAdapter;
import app.widget.PopupSpinner;
import app.widget.SpinnerDropdown;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final int type;
   public final Object target;

   public LayoutListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onGlobalLayout() {
      switch(this.type) {
      case 0: {
         ActivityApply apply = (ActivityApply)this.target;
         // Unregistering first keeps the guide from being built again on later layout passes.
         apply.findViewById(R.id.apply_image_view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
         if (apply.contentLayout.getVisibility() != View.VISIBLE) {
            apply.contentLayout.setVisibility(View.VISIBLE);
            apply.loadingView.setVisibility(View.GONE);
         }

         // Recording tutoShowed here marks the tutorial as shown once the guide is about to
         // appear.
         BitmapFileUtils.writeStringPreference(apply, "tutoShowed", "1");
         View anchor = apply.findViewById(R.id.apply_linear_layout_8);
         GestureCallbacks callbacks = new GestureCallbacks(apply, 1);
         GuideView guideView = new GuideView(apply, anchor);
         // Gravity 1 is not 2, so the guide's message is aligned to the anchor's right edge when
         // its layout pass places it.
         guideView.gravity = 1;
         guideView.dismissType = 2;
         guideView.pointerType = 1;
         guideView.setTitle("Wallpapers");
         guideView.setContentText("Wallpapers gallery");
         guideView.setTitleTextSize(14);
         guideView.setContentTextSize(12);
         guideView.dismissListener = callbacks;
         guideView.show();
         return;
      }
      case 1: {
         StickerPackDetailsActivity activity = (StickerPackDetailsActivity)this.target;
         // Integer division gives the whole columns that fit: a 1080-pixel-wide list with a
         // 300-pixel dimension yields 3.
         int columns = activity.recyclerView.getWidth() / activity.recyclerView.getContext().getResources().getDimensionPixelSize(2131166759);
         // The span count and adapter are touched only when the count changes, so repeated layout
         // passes with the same width cost nothing.
         if (activity.numColumns != columns) {
            activity.layoutManager.setSpanCount(columns);
            activity.numColumns = columns;
            ItemAdapter adapter = activity.stickerPreviewAdapter;
            if (adapter != null) {
               adapter.refresh();
            }
         }

         return;
      }
      case 2: {
         CascadePopup popup = (CascadePopup)this.target;
         if (popup.isShowing()) {
            ArrayList showingMenus = popup.showingMenus;
            // Only the first menu's modal flag is checked, and an empty menu list skips the whole
            // step.
            if (showingMenus.size() > 0 && !((CascadeMenuEntry)showingMenus.get(0)).window.modal) {
               View anchorView = popup.anchorView;
               if (anchorView != null && anchorView.isShown()) {
                  // Re-showing each open window moves it to follow the anchor's new position; a
                  // hidden or missing anchor closes the popup instead.
                  for (CascadeMenuEntry entry : (ArrayList<CascadeMenuEntry>)showingMenus) {
                     entry.window.show();
                  }
               } else {
                  popup.dismiss();
               }
            }
         }

         return;
      }
      case 3: {
         StandardPopup popup = (StandardPopup)this.target;
         // Modal popups are left alone. A non-modal one is re-shown to follow its anchor, or
         // dismissed once the anchor is gone or hidden.
         if (popup.isShowing() && !popup.popupWindow.modal) {
            View anchorView = popup.anchorView;
            if (anchorView != null && anchorView.isShown()) {
               popup.popupWindow.show();
            } else {
               popup.dismiss();
            }
         }

         return;
      }
      case 4: {
         PopupSpinner spinner = (PopupSpinner)this.target;
         // The spinner's text direction and alignment are passed so the popup lays out its rows
         // like the spinner does.
         if (!spinner.getInternalPopup().isShowing()) {
            int textDirection = spinner.getTextDirection();
            int textAlignment = spinner.getTextAlignment();
            spinner.popup.show(textDirection, textAlignment);
         }

         ViewTreeObserver observer = spinner.getViewTreeObserver();
         if (observer != null) {
            observer.removeOnGlobalLayoutListener(this);
         }

         return;
      }
      case 5: {
         SpinnerDropdown dropdown = (SpinnerDropdown)this.target;
         View spinnerView = dropdown.spinner;
         // getGlobalVisibleRect fills visibleRect and returns false when no part of the spinner is
         // on screen. The dropdown is then dismissed rather than left pointing at nothing.
         if (spinnerView.isAttachedToWindow() && spinnerView.getGlobalVisibleRect(dropdown.visibleRect)) {
            // The width is recomputed before show so the dropdown fits the current content.
            dropdown.computeContentWidth();
            dropdown.show();
            return;
         }

         dropdown.dismiss();
         return;
      }
      case 6: {
         app.widget.InsetNavigationView navigationView = (app.widget.InsetNavigationView)this.target;
         navigationView.getLocationOnScreen(navigationView.l);
         int[] location = navigationView.l;
         boolean atTop;
         // The view counts as under the status bar only when its top sits at screen y 0.
         if (location[1] == 0) {
            atTop = true;
         } else {
            atTop = false;
         }

         MenuHeaderPresenter presenter = navigationView.i;
         // The padding is redone only when that state flips, which avoids a padding change on
         // every layout pass.
         if (presenter.behindStatusBar != atTop) {
            presenter.behindStatusBar = atTop;
            int topPadding;
            // The status bar padding is used only when the header is empty and the menu is behind
            // the status bar; otherwise the menu starts at padding 0.
            if (presenter.headerLayout.getChildCount() > 0 || !presenter.behindStatusBar) {
               topPadding = 0;
            } else {
               topPadding = presenter.statusBarPadding;
            }

            View menuView = presenter.menuView;
            menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
         }

         navigationView.setDrawTopInsetForeground(atTop && navigationView.o);
         int left = location[0];
         // The left inset is drawn when the view starts at x 0 or is slid fully off the left edge,
         // where width plus x equals 0.
         navigationView.setDrawLeftInsetForeground(left == 0 || navigationView.getWidth() + left == 0);
         Context context = navigationView.getContext();
         Activity activity;

         // walk up the context wrappers to find the hosting activity
         while(true) {
            // A context that is not a ContextWrapper ends the walk with no activity, so the bottom
            // and right insets are left unchanged.
            if (!(context instanceof ContextWrapper)) {
               activity = null;
               break;
            }

            if (context instanceof Activity) {
               activity = (Activity)context;
               break;
            }

            context = ((ContextWrapper)context).getBaseContext();
         }

         if (activity != null) {
            Rect windowBounds = DisplayUtils.getWindowBounds(activity);
            boolean atBottom;
            // The view is at the bottom when its y equals the window height minus its own height:
            // 2000 minus 1800 gives y 200.
            if (windowBounds.height() - navigationView.getHeight() == location[1]) {
               atBottom = true;
            } else {
               atBottom = false;
            }

            boolean navigationBarVisible;
            // A fully transparent navigation bar colour turns off the bottom inset even when the
            // view touches the bottom.
            if (Color.alpha(activity.getWindow().getNavigationBarColor()) != 0) {
               navigationBarVisible = true;
            } else {
               navigationBarVisible = false;
            }

            navigationView.setDrawBottomInsetForeground(atBottom && navigationBarVisible && navigationView.p);
            boolean atRight;
            // The view counts as at the right when x equals the window width, or when its right
            // edge is flush. A 1080-wide window with a 300-wide view at x 780 qualifies.
            if (windowBounds.width() != location[0] && windowBounds.width() - navigationView.getWidth() != location[0]) {
               atRight = false;
            } else {
               atRight = true;
            }

            navigationView.setDrawRightInsetForeground(atRight);
         }

         return;
      }
      default: {
         GuideView guideView = (GuideView)this.target;
         // The guide is laid out once, since later passes would flip lineOffset's sign again.
         guideView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         int[] location = new int[2];
         View targetView = guideView.targetView;
         targetView.getLocationOnScreen(location);
         int targetLeft = location[0];
         float targetTop = location[1];
         float targetRight = targetView.getWidth() + targetLeft;
         int targetY = location[1];
         float targetBottom = targetView.getHeight() + targetY;
         guideView.targetRect = new RectF(targetLeft, targetTop, targetRight, targetBottom);
         // In landscape the target rectangle is shifted left by the status bar height, and the
         // content area by the navigation bar size. Both then match the guide's own coordinates.
         if (guideView.isLandscape()) {
            guideView.targetRect.offset(-guideView.getStatusBarHeight(), 0.0F);
         }

         int paddingLeft = guideView.getPaddingLeft();
         int paddingTop = guideView.getPaddingTop();
         int contentRight = guideView.getWidth() - guideView.getPaddingRight();
         int contentBottom = guideView.getHeight() - guideView.getPaddingBottom();
         Rect contentRect = guideView.contentRect;
         contentRect.set(paddingLeft, paddingTop, contentRight, contentBottom);
         if (guideView.isLandscape()) {
            contentRect.offset(-guideView.getNavigationBarSize(), 0);
         } else {
            contentRect.offset(0, -guideView.getNavigationBarSize());
         }

         boolean below;
         // The message goes below the target when the target's top plus margin lies in the upper
         // half of the guide, and above it otherwise.
         if (guideView.targetRect.top + guideView.margin > guideView.getHeight() / 2.0F) {
            below = false;
         } else {
            below = true;
         }

         guideView.belowTarget = below;
         // lineOffset is negated for the above case so the indicator line extends upward from the
         // target.
         guideView.lineOffset = (int)(below ? guideView.lineOffset : -guideView.lineOffset);
         int gravity = guideView.gravity;
         View messageView = guideView.messageView;
         int messageX;
         if (gravity == 2) {
            // Gravity 2 centres the message on the target; any other gravity aligns their right
            // edges. With target left 100 and width 200 and a message 400 wide, centring gives 0
            // and right alignment gives -100, which the clamps below raise to 0.
            messageX = (int)(guideView.targetRect.left - messageView.getWidth() / 2 + targetView.getWidth() / 2);
         } else {
            messageX = (int)guideView.targetRect.right - messageView.getWidth();
         }

         if (guideView.isLandscape() && messageView.getWidth() + messageX > contentRect.right) {
            messageX -= guideView.getNavigationBarSize();
         }

         // The clamps run in order: nav-bar shift, then the right edge, then 0. A message wider
         // than the guide therefore ends at x 0.
         if (messageView.getWidth() + messageX > guideView.getWidth()) {
            messageX = guideView.getWidth() - messageView.getWidth();
         }

         if (messageX < 0) {
            messageX = 0;
         }

         if (guideView.targetRect.top + guideView.margin > guideView.getHeight() / 2.0F) {
            guideView.belowTarget = false;
            // Above the target, the message's bottom sits margin pixels over the target's top.
            // Below it, the message's top sits margin pixels under the target's bottom. A negative
            // y is clamped to 0.
            guideView.messageY = (int)(guideView.targetRect.top - messageView.getHeight() - guideView.margin);
         } else {
            guideView.belowTarget = true;
            guideView.messageY = (int)(guideView.targetRect.top + targetView.getHeight() + guideView.margin);
         }

         if (guideView.messageY < 0) {
            guideView.messageY = 0;
         }

         int messageY = guideView.messageY;
         GuideView.setMessageLocation(guideView, new Point(messageX, messageY));
         boolean belowTarget = guideView.belowTarget;
         float lineAnchor = belowTarget ? guideView.targetRect.bottom : guideView.targetRect.top;
         float lineOffset = guideView.lineOffset;
         // The indicator runs from near the message edge to the target edge plus lineOffset. Its
         // start moves by lineOffset in the opposite direction.
         guideView.indicatorEnd = lineAnchor + lineOffset;
         guideView.indicatorStart = guideView.messageY + guideView.margin + (belowTarget ? -lineOffset : lineOffset);
         // With skipAnimation set, nothing is animated here. Otherwise the line grows over 700 ms
         // and the marker animator is handed to the end listener instead of being started here.
         if (!guideView.skipAnimation) {
            ValueAnimator markerAnimator = ValueAnimator.ofFloat(0.0F, guideView.markerRadius);
            markerAnimator.addUpdateListener(new GuideAnimatorListener(guideView, markerAnimator, 0));
            ValueAnimator lineAnimator = ValueAnimator.ofFloat(guideView.indicatorStart, guideView.indicatorEnd);
            lineAnimator.addUpdateListener(new GuideAnimatorListener(guideView, lineAnimator, 1));
            lineAnimator.setDuration(700L);
            lineAnimator.start();
            lineAnimator.addListener(new GuideAnimationEndListener(guideView, markerAnimator));
         }

         return;
      }
      }
   }
}
