/*
 * Span lookup for a grid. Modes 0 to 3 make the item at position 4 two spans wide and every other
 * item one span; any other mode gives every item one span.
 */
package app.wallpaper;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
   public final int mode;

   public GridSpanLookup(int mode) {
      this.mode = mode;
   }

   @Override
   public int getSpanIndex(int position, int spanCount) {
      switch(this.mode) {
      case 4:
         // Mode 4 derives the column directly: position 7 with 3 spans lands in column 1. This
         // holds only because getSpanSize gives every item one span in mode 4.
         position %= spanCount;
         break;
      default:
         position = super.getSpanIndex(position, spanCount);
      }

      return position;
   }

   @Override
   public final int getSpanSize(int position) {
      switch(this.mode) {
      case 0:
         return position == 4 ? 2 : 1;
      case 1:
         return position == 4 ? 2 : 1;
      case 2:
         return position == 4 ? 2 : 1;
      case 3:
         return position == 4 ? 2 : 1;
      default:
         return 1;
      }
   }
}
