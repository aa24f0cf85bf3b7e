package v5;

/** The tooltip view's dismiss listener under the name app.wallpaper.TabBoundsHelper implements. */
public interface DismissHandler extends app.tooltipevents.TooltipDismissListener {
}
