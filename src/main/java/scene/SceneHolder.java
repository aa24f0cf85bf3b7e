package scene;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the wallpaper renderer draws: a list of entries (synchronize on it while walking it), advanced with update()
 * and drawn with drawGl() once per frame. app.scene.Scene is the scene itself.
 */
public abstract class SceneHolder {
    /**
     * Holds any Object. Lock this list while walking it, as the renderer does each frame.
     */
    public final List<Object> items = new ArrayList<>();

    /** The finger is held at (x, y) during this frame. */
    public abstract void scrollBy(float x, float y);

    /** Advances the scene by one frame. */
    public abstract void update();

    /** Draws the scene; offsetX moves it right (the landscape centring offset). */
    public abstract void drawGl(GL10 gl, float offsetX);
}
