package particle;

import app.scene.SceneLayer;

/** A particle preset (AppHelpers.particlePresets()): a scene with one particle system. */
public class ParticleEffect extends app.scene.Scene {
    public ParticleEffect(String name, SceneLayer... layers) {
        super(name, layers);
    }

    @Override
    public ParticleSystem getParticleSystem() {
        app.scene.ParticleSystem system = super.getParticleSystem();
        return system instanceof ParticleSystem ? (ParticleSystem) system : null;
    }
}
