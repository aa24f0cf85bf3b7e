/*
 * A RecyclerView whose top fading edge never draws, because its strength is fixed at zero, while
 * the bottom edge keeps RecyclerView's normal strength.
 */
package naveen.example.samplestickerapp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return 0.0f;
    }
}
