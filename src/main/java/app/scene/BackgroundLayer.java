/*
 * Scales the layer's single texture sprite so that the picture covers the scene bounds at its own
 * aspect ratio, centred so the overflow is cut equally from both sides.
 */
package app.scene;

import app.emitter.Texture;
import app.sprite.SceneNode;
import app.sprite.TextureSprite;

/** The wallpaper picture behind a scene, scaled to cover the bounds and centred (the overflow is cut off). */
public class BackgroundLayer extends SceneLayer {
    public BackgroundLayer(Texture texture, SceneNode bounds) {
        this.texture = texture;
        this.sprite = new TextureSprite(texture, 0, 0, 0, 0);
        setBounds(bounds);
    }

    @Override
    public void setBounds(SceneNode bounds) {
        super.setBounds(bounds);
        // A zero-sized texture would divide by zero below, so the sprite then keeps its previous
        // size.
        if (bounds == null || texture == null || texture.getWidth() == 0 || texture.getHeight() == 0) {
            return;
        }
        // The larger ratio makes both sides fill the bounds. Bounds of 1080 by 1920 with a 540 by
        // 480 texture give ratios 2 and 4, so the sprite is 2160 by 1920 at x = -540, y = 0.
        double cover = Math.max(bounds.width / texture.getWidth(), bounds.height / texture.getHeight());
        sprite.width = texture.getWidth() * cover;
        sprite.height = texture.getHeight() * cover;
        sprite.x = bounds.getCenterX() - sprite.width / 2;
        sprite.y = bounds.getCenterY() - sprite.height / 2;
    }
}
