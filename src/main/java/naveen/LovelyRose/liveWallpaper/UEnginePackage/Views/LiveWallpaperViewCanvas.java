package naveen.LovelyRose.liveWallpaper.UEnginePackage.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.scene.Scene;
import app.sprite.SceneNode;

/**
 * A preview of one particle preset drawn on a Canvas (the tiles of the particles viewer): the scene fills the view,
 * transparent where it has no picture, and is animated while the view is shown and animate is on.
 */
public class LiveWallpaperViewCanvas extends View {
    /** Milliseconds between frames. */
    static final long FRAME = 33L;

    public Scene scene;
    public boolean animate = true;

    public LiveWallpaperViewCanvas(Context context) {
        super(context);
    }

    public LiveWallpaperViewCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScene(Scene scene) {
        this.scene = scene;
        // Only once laid out; before that, onSizeChanged sizes the scene.
        if (scene != null && getWidth() > 0 && getHeight() > 0) {
            scene.setScreenSize(new SceneNode(0, 0, getWidth(), getHeight()));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (scene != null && width > 0 && height > 0) {
            scene.setScreenSize(new SceneNode(0, 0, width, height));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Scene current = scene;
        // Nothing is drawn until the scene has bounds, and no further frame is scheduled.
        if (current == null || current.bounds == null) {
            return;
        }
        // The scene advances one step per frame, so its speed follows the frame rate (33 ms, about
        // 30 frames a second).
        current.update();
        current.drawCanvas(canvas, 0f);
        if (animate && isShown()) {
            // The loop stops when the view is hidden or animate is off. Setting animate back needs
            // an invalidate to start it again.
            postInvalidateDelayed(FRAME);
        }
    }
}
