/*
 * Holds a single-entry array of attribute identifiers as a shared constant.
 */
package attrs;

public abstract class ThemeAttrs {
    public static final int[] ATTRS = new int[]{
            2130969059
    };
}
