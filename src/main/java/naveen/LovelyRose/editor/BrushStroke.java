/*
 * Pairs a Paint with the Path it draws; both fields are mutable and start null.
 */
package naveen.LovelyRose.editor;

import android.graphics.Paint;
import android.graphics.Path;

public final class BrushStroke {
    public Paint paint;
    public Path path;
}
