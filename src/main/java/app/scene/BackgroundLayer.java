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
        Texture picture = sprite.texture != null ? sprite.texture : texture;
        if (bounds == null || picture == null || picture.getWidth() == 0 || picture.getHeight() == 0) {
            return;
        }
        double cover = Math.max(bounds.width / picture.getWidth(), bounds.height / picture.getHeight());
        sprite.width = picture.getWidth() * cover;
        sprite.height = picture.getHeight() * cover;
        sprite.x = bounds.getCenterX() - sprite.width / 2;
        sprite.y = bounds.getCenterY() - sprite.height / 2;
    }

    @Override
    public void drawGl(javax.microedition.khronos.opengles.GL10 gl, float offsetX) {
        if (sprite.texture != null && sprite.width == 0) {
            setBounds(bounds);
        }
        super.drawGl(gl, offsetX);
    }

    @Override
    public void drawCanvas(android.graphics.Canvas canvas, android.graphics.Paint paint, float offsetX) {
        if (sprite.texture != null && sprite.width == 0) {
            setBounds(bounds);
        }
        super.drawCanvas(canvas, paint, offsetX);
    }
}
