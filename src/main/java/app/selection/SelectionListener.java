package app.selection;

/** A pick in a chooser list: the picked item and its index (an Integer). */
public interface SelectionListener {
    /**
     * index is an Object, so the position arrives boxed and must be cast to Integer to use it.
     */
    void onEffectSelected(Object item, Object index);
}
