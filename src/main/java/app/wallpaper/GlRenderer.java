package app.wallpaper;

import android.app.Service;
import android.opengl.GLSurfaceView;

import scene.Scene;
import scene.SceneEntry;
import scene.SceneHolder;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Custom {@link GLSurfaceView.Renderer} that draws a {@link SceneHolder}.
 */
public final class GlRenderer implements GLSurfaceView.Renderer {
    /**
     * Horizontal offset passed to the scene when drawing: centres it in a landscape view.
     */
    public float landscapeOffset;

    /**
     * The size of the GlSurfaceView.
     */
    public int viewWidth, viewHeight;

    /**
     * Vertex buffer.
     */
    public FloatBuffer vertexBuffer;

    /**
     * Scene updated and drawn each frame.
     */
    public app.scene.Scene sceneHolder;

    /**
     * The context.
     */
    public Service service;
    /**
     * The glitter group of the scene, moved by the tilt sensor; null when glitter is off.
     */
    public Scene glitter;
    /**
     * The asset file name of the wallpaper picture, "" for the default or the user's own picture.
     */
    public String wallpaperName;
    /**
     * The particle size and speed factors from the settings and the finger position; rotation and zoom are
     * only ever set to -500.
     */
    public float rotation, particleSize, particleSpeed, zoom, scrollX, scrollY;
    /**
     * Whether the scroll is applied each frame, and whether the first-frame texture pass has run.
     */
    public boolean hasPendingScroll, texturesReleased;
    public TiltSensorListener tiltSensor;
    /**
     * True while the engine rebuilds the scene from the settings; a reload asked meanwhile is skipped.
     */
    public boolean busy;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDrawFrame(final GL10 gl) {
        if (gl == null) {
            return;
        }

        // runs once, on the first frame that has a scene
        if (!texturesReleased && sceneHolder != null) {
            if (sceneHolder.items != null) {
                // Holds the list's lock so writers that also synchronize on it cannot change it
                // during the loop.
                synchronized (sceneHolder.items) {
                    for (int i = 0; i < sceneHolder.items.size(); i++) {
                        if (sceneHolder.items.get(i) instanceof Scene) {
                            final Scene wrapper = (Scene) sceneHolder.items.get(i);

                            // Every child of a Scene must be a TextureSprite. Only textures that
                            // still have a handle are released.
                            for (int j = 0; j < wrapper.children.size(); j++)
                                if (wrapper.children.get(j).texture.handle != null)
                                    wrapper.children.get(j).texture.release();
                        } else {
                            final SceneEntry wrapper = ((SceneEntry) sceneHolder.items.get(i));

                            if (wrapper.sprite != null && wrapper.sprite.texture != null)
                                wrapper.sprite.texture.release();

                            if (wrapper.texture != null)
                                wrapper.texture.release();
                        }
                    }
                }
            }

            texturesReleased = true;
        }

        gl.glClearColor(0f, 0f, 0f, 1f);

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // Three floats per vertex, tightly packed (stride 0), matching GL_VERTEX_ARRAY enabled at
        // surface creation.
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

        if (sceneHolder != null) {
            try {
                // While the flag stays set, the same scrollX/scrollY delta is added on every
                // frame, not just once.
                if (hasPendingScroll) {
                    sceneHolder.scrollBy(scrollX, scrollY);
                }

                // Update runs before draw, so the frame shows the state after this frame's scroll.
                sceneHolder.update();
                sceneHolder.drawGl(gl, landscapeOffset);
            } catch (final Exception exception) {
                // a frame that fails to draw is skipped
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        if (gl == null) {
            return;
        }

        gl.glClearColor(0, 0, 1, 1);

        viewWidth = width;
        viewHeight = height;

        gl.glViewport(0, 0, width, height);

        gl.glMatrixMode(GL10.GL_PROJECTION);

        gl.glLoadIdentity();
        // Pixel units with the origin at the top left and y growing downward. At 1080x1920, (0,0)
        // is the top-left corner and (1080,1920) the bottom-right.
        gl.glOrthof(0f, width, height, 0f, -1, 1);

        gl.glMatrixMode(GL10.GL_MODELVIEW);

        gl.glLoadIdentity();
    }

    /**
     * Sets a few basic OpenGL parameters that remain consistent across each potential
     * {@link SceneHolder}.
     */
    @Override

    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        if (gl == null) {
            return;
        }

        gl.glEnable(GL10.GL_ALPHA_TEST);
        gl.glEnable(GL10.GL_BLEND);

        // GL_ONE on the source expects textures with premultiplied alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // With depth testing off, the draw order alone decides what ends up on top.
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        // Both arrays stay enabled, so every draw must supply vertex and texture-coordinate
        // pointers.
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }
}
