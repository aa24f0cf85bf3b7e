package particle;

import emitter.Emitter;

/** The particle system of a preset; emitter is its config. */
public class ParticleSystem extends app.scene.ParticleSystem {
    public Emitter emitter;

    public ParticleSystem(Emitter emitter) {
        super(emitter);
        this.emitter = emitter;
    }
}
