package app.wallpaper;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
   public final int mode;
   /** The span index and span group caches of the shrunk build's copy of the lookup (the real one keeps its own). */
   public SparseIntArray state;
   public SparseIntArray owner;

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
   public int getSpanIndex(int position, int spanCount) {
      switch(this.mode) {
      case 4:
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
