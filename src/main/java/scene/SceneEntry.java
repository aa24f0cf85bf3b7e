package scene;

import app.emitter.Texture;
import app.sprite.TextureSprite;

/**
 * One entry of a scene's list as the renderer sees it: whether it is shown, its sprite and its texture (either may
 * be null). app.scene.SceneLayer adds the behaviour.
 */
public abstract class SceneEntry {
    /**
     * Entries start shown, with sprite and texture null until set.
     */
    public boolean visible = true;
    public TextureSprite sprite;
    public Texture texture;
}
