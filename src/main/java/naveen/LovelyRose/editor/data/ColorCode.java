/*
 * Holds the colour palettes as hex strings: a brush list, and a full list that puts a transparent
 * entry in front of it. Both lists are built once during class initialisation. They are shared
 * through the singleton INSTANCE or directly as static fields, and the getters return the same
 * list objects.
 */
package naveen.LovelyRose.editor.data;

import java.util.Arrays;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java.util.Collections;

public final class ColorCode {
    public static final ColorCode INSTANCE = new ColorCode();
    /**
     * Arrays.asList gives a fixed-size list backed by the array. Calling add or remove on it
     * throws UnsupportedOperationException, while set still writes through.
     */
    public static final List<String> brushColorList = Arrays.asList(new String[]{"#FFFFFF", "#BBBBBB", "#4E4E4E", "#212121", "#000000", "#FFD7CD", "#F9AB9D", "#EC5C60", "#CB3243", "#CD181F", "#FF0000", "#FFF2CA", "#FDE472", "#F3AF59", "#FC7F3D", "#ED3F0F", "#FFF1F1", "#FFE1E4", "#FFA4B9", "#FF679F", "#FB2C78", "#E7D5E7", "#D3A6D8", "#BA66AF", "#A53B8E", "#65218C", "#99D2F9", "#81ADEA", "#2961A9", "#0E2E89", "#171982", "#A5E7F6", "#7CE3FF", "#00B0D0", "#058BC0", "#08447E", "#DEEEE9", "#B3D0C5", "#4DAF9D", "#21887C", "#0F664E", "#D3E5A6", "#AACE87", "#A3AF38", "#6D822B", "#366131", "#E4D9C0", "#D6C392", "#A3815A", "#72462F", "#3E3129", "#A7A7A7", "#995452", "#E1D6D7", "#CCBFD4", "#A67C80", "#D4D3CF", "#7A7185", "#6E5055", "#666563", "#F0E4FB", "#EED0D5", "#E1CCD1", "#C3C9DF", "#929493", "#807D5C", "#E2E4E1", "#8596A4", "#ECECEC", "#96A48C", "#AFB0B2", "#BEC0BF", "#B7C5B3", "#A0A7BA", "#FFFAF7", "#7D8970", "#FF7063", "#FF3274", "#3EA2D7", "#FFA258", "#F22D52", "#F2A0B6", "#7285F2", "#3ADB7C", "#F2C4CD", "#129AEF", "#0278A6", "#0D8C39", "#5639A5", "#A482F4", "#4AE3D2", "#00D28E", "#FA4848", "#434882", "#730068", "#729D38", "#C6E377", "#022D3C", "#900C3F", "#FF5733", "#FFC300"});
    public static final List<String> colorList;

    // The full colour list is a transparent entry followed by the brush colours.
    static {
        Collection<String> collection = Collections.singletonList("#00000000");
        Iterable<String> brushColors = brushColorList;
        ArrayList list;
        // The ArrayList is presized to the brush count plus one, so both addAll calls fit without
        // the list growing. The transparent entry goes in first, so it sits at index 0 and brush
        // colour i lands at index i + 1.
        if (brushColors instanceof Collection) {
            int size = collection.size();
            Collection<String> brushCollection = (Collection) brushColors;
            int capacity = brushCollection.size() + size;
            list = new ArrayList<>(capacity);
            list.addAll(collection);
            list.addAll(brushCollection);
        } else {
            list = new ArrayList<>(collection);
            if (brushColors instanceof Collection) {
                list.addAll((Collection) brushColors);
            } else {
                for (Object color : brushColors) {
                    list.add(color);
                }
            }
        }
        // colorList is a plain mutable ArrayList, unlike brushColorList, so a caller that changes
        // it affects every other user of the shared list.
        colorList = list;
    }

    private ColorCode() {
    }

    public final List<String> getBrushColorList() {
        return brushColorList;
    }

    public final List<String> getColorList() {
        return colorList;
    }
}
