package app.widget;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public class PopupSpinner extends android.widget.Spinner {
    public SpinnerPopup popup;

    public PopupSpinner(android.content.Context context) {
        super(context);
    }

    /**
     * Returns null until `popup` is assigned from outside.
     */
    public SpinnerPopup getInternalPopup() {
        return popup;
    }
}
