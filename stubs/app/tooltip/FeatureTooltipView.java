/* Stand-in for the showcase tooltip library behind app.guide.GuideView (a "GuideView" that points at a view with a
 * line and a title/content box and dims the rest), which is not served here. Written from the wallpaper screen's
 * calls: the fields and members it sets or reads, show(), and the dismiss listener. */
package app.tooltip;

import android.content.Context;
import android.view.View;

/** The same tooltip under the name ParticleDialogListener uses. */
public class FeatureTooltipView extends app.guide.GuideView {
    public FeatureTooltipView(Context context, View target) {
        super(context, target);
    }
}
