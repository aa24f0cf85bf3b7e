package emitter;

import app.emitter.EmitterConfig;
import app.emitter.Texture;

/** The emitter settings of a particle.ParticleSystem: the same object as its app.scene.ParticleSystem.config. */
public class Emitter extends EmitterConfig {
    /**
     * Varargs allows no textures at all; an empty array is then passed on to EmitterConfig.
     */
    public Emitter(Texture... textures) {
        super(textures);
    }
}
