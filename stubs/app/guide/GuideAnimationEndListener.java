/* Stand-in for the showcase tooltip library behind app.guide.GuideView (a "GuideView" that points at a view with a
 * line and a title/content box and dims the rest), which is not served here. Written from the wallpaper screen's
 * calls: the fields and members it sets or reads, show(), and the dismiss listener. */
package app.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/** When the line has reached the target, the marker grows there. */
public final class GuideAnimationEndListener extends AnimatorListenerAdapter {
    private final GuideView guideView;
    private final ValueAnimator markerAnimator;

    public GuideAnimationEndListener(GuideView guideView, ValueAnimator markerAnimator) {
        this.guideView = guideView;
        this.markerAnimator = markerAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        markerAnimator.setDuration(300L);
        markerAnimator.start();
        guideView.lineEnd = guideView.indicatorEnd;
    }
}
