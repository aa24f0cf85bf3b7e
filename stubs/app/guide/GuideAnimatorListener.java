/* Stand-in for the showcase tooltip library behind app.guide.GuideView (a "GuideView" that points at a view with a
 * line and a title/content box and dims the rest), which is not served here. Written from the wallpaper screen's
 * calls: the fields and members it sets or reads, show(), and the dismiss listener. */
package app.guide;

import android.animation.ValueAnimator;

/** kind 0 grows the marker at the line's end; any other kind moves the line's end. */
public final class GuideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final GuideView guideView;
    private final ValueAnimator animator;
    private final int kind;

    public GuideAnimatorListener(GuideView guideView, ValueAnimator animator, int kind) {
        this.guideView = guideView;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animator.getAnimatedValue();
        if (kind == 0) {
            guideView.shownMarkerRadius = value;
        } else {
            guideView.lineEnd = value;
        }
        guideView.invalidate();
    }
}
