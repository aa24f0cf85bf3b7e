package app.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.sprite.SceneNode;
import app.touch.TouchEffect;
import scene.SceneHolder;

/**
 * A live-wallpaper scene: its layers drawn in list order (the wallpaper picture first, then particles or glitter),
 * and a touch effect drawn on top. The wallpaper renderer draws it with GL; the preview views with a Canvas.
 */
public class Scene extends SceneHolder {
    /** The layers: the same list as items. */
    public final List<Object> layers = items;
    /**
     * Field initialisers run before the constructor body, so renderState exists when add calls
     * attach.
     */
    public final RenderState renderState = new RenderState(this);
    public TouchEffect touchEffect;
    public boolean touchEnabled = true;
    public boolean initialized;
    public SceneNode bounds;
    public String name;

    public Scene(String name, SceneLayer... layers) {
        this.name = name;
        for (SceneLayer layer : layers) {
            add(layer);
        }
    }

    public void add(SceneLayer layer) {
        synchronized (items) {
            items.add(layer);
        }
        // A layer added after setScreenSize gets the bounds through attach.
        layer.attach(renderState);
    }

    /** The first particle system among the layers, or null when the scene has none. */
    public ParticleSystem getParticleSystem() {
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ParticleSystem) {
                    return (ParticleSystem) items.get(i);
                }
            }
        }
        return null;
    }

    public void setScreenSize(SceneNode bounds) {
        // The bounds also go to renderState, so layers added later pick them up.
        this.bounds = bounds;
        renderState.bounds = bounds;
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                ((SceneLayer) items.get(i)).setBounds(bounds);
            }
        }
        if (touchEffect != null) {
            touchEffect.setBounds(bounds);
        }
    }

    public void setTouchEffect(TouchEffect touchEffect) {
        this.touchEffect = touchEffect;
        if (touchEffect != null) {
            // bounds is null before the first setScreenSize, so the effect may get null here.
            touchEffect.setBounds(bounds);
        }
    }

    /** The finger is held at (x, y): the touch effect follows it. */
    @Override
    public void scrollBy(float x, float y) {
        // The effect is read into a local so a concurrent setTouchEffect(null) or dispose cannot
        // null it between the check and the call.
        TouchEffect effect = touchEffect;
        if (touchEnabled && effect != null) {
            effect.onTouchMove(x, y);
        }
    }

    /** A new touch at (x, y). */
    public void touchDown(float x, float y) {
        TouchEffect effect = touchEffect;
        if (touchEnabled && effect != null) {
            effect.onTouchDown(x, y);
        }
    }

    @Override
    public void update() {
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                SceneLayer layer = (SceneLayer) items.get(i);
                // Hidden layers are neither updated nor drawn.
                if (layer.visible) {
                    layer.update();
                }
            }
        }
        TouchEffect effect = touchEffect;
        if (effect != null) {
            // touchEnabled only gates new touches; an effect already running keeps animating.
            effect.update();
        }
    }

    @Override
    public void drawGl(GL10 gl, float offsetX) {
        // Texturing is switched on once for all the layers' sprites.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                SceneLayer layer = (SceneLayer) items.get(i);
                if (layer.visible) {
                    layer.drawGl(gl, offsetX);
                }
            }
        }
        // a touch's particles stand where the finger was, in the view's coordinates: no scene offset
        TouchEffect effect = touchEffect;
        if (effect != null) {
            effect.drawGl(gl, 0f);
        }
        // The colour is reset to opaque white so an alpha or tint set by a layer does not carry
        // into the next frame.
        gl.glColor4f(1f, 1f, 1f, 1f);
    }

    /** The same frame on a Canvas (the preview views). */
    public void drawCanvas(Canvas canvas, float offsetX) {
        Paint paint = renderState.paint;
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                SceneLayer layer = (SceneLayer) items.get(i);
                if (layer.visible) {
                    layer.drawCanvas(canvas, paint, offsetX);
                }
            }
        }
        // as on GL: the touch's particles are in the view's coordinates
        TouchEffect effect = touchEffect;
        if (effect != null) {
            effect.drawCanvas(canvas, paint, 0f);
        }
        // The alpha is reset so a layer's fade does not carry into the next frame.
        paint.setAlpha(255);
    }

    /** Forgets the GL textures and the live particles; the pictures stay (the garbage collector frees them). */
    public void release() {
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                SceneLayer layer = (SceneLayer) items.get(i);
                layer.release();
                // The particles are cleared so the next start seeds a fresh set.
                if (layer instanceof ParticleSystem) {
                    ((ParticleSystem) layer).clear();
                }
            }
        }
        if (touchEffect != null) {
            touchEffect.release();
            touchEffect.reset();
        }
    }

    /** Frees the layers' pictures too; the scene is not drawn again. */
    public void dispose() {
        // release runs first, so textures and particles are let go before the pictures are
        // disposed.
        release();
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                ((SceneLayer) items.get(i)).dispose();
            }
            // With the list empty, later updates and draws do nothing.
            items.clear();
        }
        touchEffect = null;
    }
}
