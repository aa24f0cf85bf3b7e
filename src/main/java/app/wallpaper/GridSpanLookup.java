package app.wallpaper;

import android.util.SparseIntArray;

import app.imaging.SpanLayoutBase;

public final class GridSpanLookup extends SpanLayoutBase {
   public final int mode;

   public GridSpanLookup(int mode) {
      this.mode = mode;
      this.state = new SparseIntArray();
      this.owner = new SparseIntArray();
   }

   /**
    * Mode 4 returns position modulo spanCount, e.g. position 7 with 3 spans gives 1. Other modes
    * defer to the base class.
    */
   @Override
   public int remainingSpans(int position, int spanCount) {
      switch(this.mode) {
      case 4:
         position %= spanCount;
         break;
      default:
         position = super.remainingSpans(position, spanCount);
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
