/*
 * Builds the wallpaper's catalogues entirely in code. particles() and touchEffects() return fixed
 * lists of configured emitters and touch effects. glitter() adds a seeded layer of sparkles to a
 * scene, and applyBehavior() overwrites emitter settings from a JSON asset. Every picture comes
 * from texture(), which draws one shape constant onto a new square bitmap. As a result, each call
 * returns Texture objects not shared with earlier lists. List order is what the saved indexes
 * point at, so inserting or moving an entry changes which item a stored index selects.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import app.emitter.EmitterConfig;
import app.emitter.Texture;
import app.emitter.ValueRange;
import app.scene.Scene;
import app.sprite.SceneNode;
import app.sprite.TextureSprite;
import app.touch.TouchEffect;
import emitter.Emitter;
import particle.ParticleEffect;
import particle.ParticleSystem;

/**
 * The wallpaper's catalogues, behind the factories com.bumptech.glide.AppHelpers / EffectHelpers: the particle
 * presets (AppHelpers.particlePresets()), the touch effects (AppHelpers.touchEffects()), the glitter of a wallpaper (AppHelpers.addGlitter()) and the behaviour files of
 * assets/particleBehaviors (EffectHelpers.applyParticleBehavior()). Every call makes fresh objects with their own pictures, drawn here.
 */
public final class ScenePresets {
    /**
     * Side in pixels of every generated bitmap. texture() works in fractions of it, so shapes and
     * stroke widths scale along with it.
     */
    static final int TEXTURE_SIZE = 64;

    private ScenePresets() {
    }

    /** All particle presets, in the order of the saved index lastSelectedParticlePref. */
    public static ArrayList<ParticleEffect> particles() {
        ArrayList<ParticleEffect> presets = new ArrayList<>();

        // Several textures of one shape in different colours give a single emitter mixed
        // particles.
        Emitter petals = new Emitter(texture(PETAL, 0xFFD81B60), texture(PETAL, 0xFFC2185B), texture(PETAL, 0xFFF06292));
        petals.velocityY = new ValueRange(0.05, 0.1);
        petals.velocityX = new ValueRange(-0.03, 0.03);
        petals.variation = new ValueRange(0.02, 0.05);
        petals.faceDirection = true;
        petals.startRotation = new ValueRange(0, 360);
        presets.add(preset("Rose petals", petals));

        Emitter hearts = new Emitter(texture(HEART, 0xFFE91E63), texture(HEART, 0xFFFF5252), texture(HEART, 0xFFFF80AB));
        // Hearts start along the bottom edge, rise through their negative velocityY and grow from
        // 0.6 to 1.2 scale.
        hearts.area = EmitterConfig.AREA_BOTTOM;
        hearts.velocityY = new ValueRange(-0.06, -0.12);
        hearts.variation = new ValueRange(0.02, 0.04);
        hearts.startScale = 0.6;
        hearts.endScale = 1.2;
        presets.add(preset("Hearts", hearts));

        Emitter snow = new Emitter(texture(SNOWFLAKE, Color.WHITE), texture(GLOW, Color.WHITE));
        snow.velocityY = new ValueRange(0.04, 0.09);
        snow.variation = new ValueRange(0.03, 0.06);
        snow.particleSize = new ValueRange(0.02, 0.05);
        // Snow is the only preset that sets baseCount; the rest keep the Emitter default.
        snow.baseCount = 40;
        presets.add(preset("Snow", snow));

        Emitter stars = new Emitter(texture(STAR, 0xFFFFD54F), texture(STAR, 0xFFFFF59D));
        // Stars fill the screen with near-zero drift and live 2 to 4 seconds. Their start rotation
        // stops at 72 degrees, which is 360 / 5, one turn of a five-point star's symmetry.
        stars.area = EmitterConfig.AREA_EVERYWHERE;
        stars.velocityX = new ValueRange(-0.005, 0.005);
        stars.velocityY = new ValueRange(-0.005, 0.005);
        stars.lifetime = new ValueRange(2000, 4000);
        stars.twinkle = true;
        stars.startRotation = new ValueRange(0, 72);
        presets.add(preset("Stars", stars));

        Emitter bubbles = new Emitter(texture(BUBBLE, 0xFF81D4FA), texture(BUBBLE, 0xFFE1F5FE));
        bubbles.area = EmitterConfig.AREA_BOTTOM;
        // Like the hearts, bubbles start at the bottom and use a negative velocityY, so they rise.
        bubbles.velocityY = new ValueRange(-0.05, -0.1);
        bubbles.variation = new ValueRange(0.02, 0.04);
        bubbles.particleSize = new ValueRange(0.04, 0.09);
        bubbles.startScale = 0.5;
        presets.add(preset("Bubbles", bubbles));

        Emitter fireflies = new Emitter(texture(GLOW, 0xFFEEFF41), texture(GLOW, 0xFFFFEB3B));
        fireflies.area = EmitterConfig.AREA_EVERYWHERE;
        fireflies.velocityX = new ValueRange(-0.02, 0.02);
        fireflies.velocityY = new ValueRange(-0.02, 0.02);
        fireflies.variation = new ValueRange(0.05, 0.1);
        fireflies.particleSize = new ValueRange(0.02, 0.04);
        presets.add(preset("Fireflies", fireflies));

        Emitter sparkles = new Emitter(texture(SPARKLE, Color.WHITE), texture(SPARKLE, 0xFFFFE082));
        // Sparkle rain starts at the top with an angle of 30 and a positive velocityX range, and
        // keeps the default velocityY.
        sparkles.angle = 30;
        sparkles.velocityX = new ValueRange(0.12, 0.22);
        sparkles.lifetime = new ValueRange(3000, 5000);
        sparkles.area = EmitterConfig.AREA_TOP;
        presets.add(preset("Sparkle rain", sparkles));

        Emitter confetti = new Emitter(texture(CONFETTI, 0xFFE91E63), texture(CONFETTI, 0xFF3F51B5),
                texture(CONFETTI, 0xFFFFC107), texture(CONFETTI, 0xFF4CAF50));
        confetti.velocityY = new ValueRange(0.1, 0.18);
        confetti.velocityX = new ValueRange(-0.05, 0.05);
        // Confetti is the only preset here with gravityY, a pull added on top of its 0.1 to 0.18
        // starting speed.
        confetti.gravityY = 0.01;
        confetti.variation = new ValueRange(0.04, 0.08);
        confetti.faceDirection = true;
        confetti.startRotation = new ValueRange(0, 180);
        presets.add(preset("Confetti", confetti));
        return presets;
    }

    static ParticleEffect preset(String name, Emitter emitter) {
        // Each preset gets its own ParticleSystem, so presets share no particle state.
        return new ParticleEffect(name, new ParticleSystem(emitter));
    }

    /** All touch effects, in the order of the saved index lastSelectedTouchEffectPref. */
    public static ArrayList<TouchEffect> touchEffects() {
        ArrayList<TouchEffect> effects = new ArrayList<>();
        // Keeps every TouchEffect default: a burst of 12 with no gravity.
        effects.add(new TouchEffect("Sparkles", TouchEffect.BURST, texture(SPARKLE, 0xFFFFF176)));
        TouchEffect hearts = new TouchEffect("Hearts", TouchEffect.BURST, texture(HEART, 0xFFFF4081));
        // Negative gravity pulls upward, so these hearts drift up after a burst of 8.
        hearts.gravity = -0.15;
        hearts.amount = 8;
        effects.add(hearts);
        TouchEffect trail = new TouchEffect("Magic trail", TouchEffect.TRAIL, texture(GLOW, 0xFFB388FF));
        // Slow particles that stay near the finger, spawned every 30 ms instead of the default 60.
        trail.speed = new ValueRange(0.02, 0.08);
        trail.repeatInterval = 30;
        effects.add(trail);
        TouchEffect ripple = new TouchEffect("Ripple", TouchEffect.RIPPLE, texture(RING, 0xFF80DEEA));
        // At most one ring every 250 ms, and only while the finger moves, as onTouchMove's ripple
        // branch requires.
        ripple.repeatInterval = 250;
        effects.add(ripple);
        TouchEffect stars = new TouchEffect("Falling stars", TouchEffect.BURST, texture(STAR, 0xFFFFD54F));
        // Strong positive gravity makes the burst fall, and spin gives each star a random start
        // rotation.
        stars.gravity = 0.6;
        stars.spin = true;
        effects.add(stars);
        TouchEffect bubbles = new TouchEffect("Bubbles", TouchEffect.TRAIL, texture(BUBBLE, 0xFFB3E5FC));
        // A rising trail: negative gravity, with particles somewhat larger than the default 0.025
        // to 0.05.
        bubbles.gravity = -0.2;
        bubbles.particleSize = new ValueRange(0.03, 0.06);
        effects.add(bubbles);
        return effects;
    }

    /**
     * Glitter for a wallpaper: twinkling sparkles spread over the screen (the same pattern every time for the same
     * wallpaper name), added on top of the scene. The returned group is what the tilt moves.
     */
    public static scene.Scene glitter(Scene target, String wallpaperName, Context context) {
        final Texture sparkle = texture(SPARKLE, Color.WHITE);
        final Texture glow = texture(GLOW, 0xFFFFF8E1);
        // Without scene bounds, the layout assumes a 1080 by 1920 screen at the origin.
        SceneNode bounds = target.bounds != null ? target.bounds : new SceneNode(0, 0, 1080, 1920);
        // Seeding with the name's hashCode repeats the same positions, sizes and phases for the
        // same wallpaper; a null name uses seed 0.
        final Random random = new Random(wallpaperName == null ? 0 : wallpaperName.hashCode());
        final int number = 60;
        // One phase per sprite, in the order they are added. update pairs phases[i] with
        // children.get(i), so the group's children must stay the 60 sprites added below.
        final double[] phases = new double[number];
        scene.Scene group = new scene.Scene() {
            @Override
            public void update() {
                // Time counted in 400 ms units, so one full sine cycle takes 2π × 400 ≈ 2513 ms.
                double time = System.currentTimeMillis() / 400.0;
                synchronized (children) {
                    for (int i = 0; i < children.size(); i++) {
                        // The cast relies on the group holding only the TextureSprites added
                        // below.
                        TextureSprite sprite = (TextureSprite) children.get(i);
                        // each sparkle fades in and out on its own phase; tilting shifts the phases
                        sprite.alpha = 0.5 + 0.5 * Math.sin(time + phases[i] + (offsetX + offsetY) / 20.0);
                    }
                }
            }
        };
        for (int i = 0; i < number; i++) {
            // The side is 1.5% to 5% of the bounds width: 16.2 to 54 pixels at 1080.
            double size = bounds.width * (0.015 + random.nextDouble() * 0.035);
            // Every third sprite (i = 0, 3, 6, …) uses the glow picture and the rest use the
            // sparkle, each placed centred on a random point inside the bounds.
            TextureSprite sprite = new TextureSprite(i % 3 == 0 ? glow : sparkle,
                    bounds.x + random.nextDouble() * bounds.width - size / 2,
                    bounds.y + random.nextDouble() * bounds.height - size / 2, size, size);
            // A random rotation of 0 to 89 degrees.
            sprite.rotation = random.nextInt(90);
            // A random phase in [0, 2π), so the sparkles do not pulse in step.
            phases[i] = random.nextDouble() * Math.PI * 2;
            group.add(sprite);
        }
        group.texture = sparkle;
        target.add(group);
        return group;
    }

    /**
     * Applies a behaviour file (assets/particleBehaviors/...json) to the particle system: where particles appear
     * and how they move. Keys: area (top, bottom, everywhere, center, left), velocityX/velocityY ([min, max]
     * screen heights per second), gravityX/gravityY, angle, jitter ([min, max] screen widths per second, or false),
     * lifetime ([min, max] ms), faceDirection, twinkle, fade. Missing keys keep the preset's own values.
     */
    public static void applyBehavior(Context context, String folder, String fileName, app.scene.ParticleSystem system) {
        // A null system, a missing config or no file name leaves everything unchanged.
        if (system == null || system.config == null || fileName == null) {
            return;
        }
        try {
            // The file is read as text from folder/fileName and parsed before any field is
            // touched. A read or parse failure therefore lands in the catch with the preset
            // intact.
            JSONObject behavior = new JSONObject(app.stickers.StickerPackStore.read(context, folder + "/" + fileName));
            EmitterConfig config = system.config;
            String area = behavior.optString("area", null);
            if (area != null) {
                // Any unrecognised value, including "top", selects AREA_TOP; for example, "right"
                // gives AREA_TOP.
                config.area = "bottom".equals(area) ? EmitterConfig.AREA_BOTTOM : "everywhere".equals(area)
                        ? EmitterConfig.AREA_EVERYWHERE : "center".equals(area) ? EmitterConfig.AREA_CENTER
                        : "left".equals(area) ? EmitterConfig.AREA_LEFT : EmitterConfig.AREA_TOP;
            }
            // Each range needs an array of at least two entries; otherwise the current range
            // stays.
            config.velocityX = range(behavior, "velocityX", config.velocityX);
            config.velocityY = range(behavior, "velocityY", config.velocityY);
            config.lifetime = range(behavior, "lifetime", config.lifetime);
            config.gravityX = behavior.optDouble("gravityX", config.gravityX);
            config.gravityY = behavior.optDouble("gravityY", config.gravityY);
            // optInt truncates a fractional angle, so 12.7 becomes 12.
            config.angle = behavior.optInt("angle", config.angle);
            if (behavior.has("jitter")) {
                // A jitter array sets the variation range. A jitter that is not an array (such as
                // false) clears variation to null, and so does an array shorter than two, because
                // the fallback passed is null.
                config.variation = behavior.optJSONArray("jitter") == null ? null : range(behavior, "jitter", null);
            }
            config.faceDirection = behavior.optBoolean("faceDirection", config.faceDirection);
            config.twinkle = behavior.optBoolean("twinkle", config.twinkle);
            config.fade = behavior.optBoolean("fade", config.fade);
            // Reached only after every setting has been applied from a successfully parsed file.
            system.clear();
        } catch (Exception e) {
            // an unreadable behaviour leaves the preset as it is
        }
    }

    static ValueRange range(JSONObject object, String key, ValueRange fallback) {
        JSONArray values = object.optJSONArray(key);
        if (values == null || values.length() < 2) {
            return fallback;
        }
        // Takes the first two entries as min and max without ordering them. A non-numeric entry
        // becomes NaN, so [0.1, "x"] gives (0.1, NaN).
        return new ValueRange(values.optDouble(0), values.optDouble(1));
    }

    static final int GLOW = 0, SNOWFLAKE = 1, HEART = 2, PETAL = 3, STAR = 4, SPARKLE = 5, BUBBLE = 6, CONFETTI = 7, RING = 8;

    /** A particle picture drawn in the given colour on a transparent square. */
    public static Texture texture(int shape, int color) {
        int size = TEXTURE_SIZE;
        // ARGB_8888 starts fully transparent, so only the drawn shape shows in the particle.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // c is both the centre and the radius: 32 for a 64-pixel square.
        float c = size / 2f;
        switch (shape) {
            case GLOW:
                // Masking keeps the colour's RGB. & 0x80FFFFFF lowers an opaque alpha to 0x80 at
                // 35% of the radius, and & 0x00FFFFFF makes the edge fully transparent.
                paint.setShader(new RadialGradient(c, c, c, new int[]{color, color & 0x80FFFFFF, color & 0x00FFFFFF},
                        new float[]{0f, 0.35f, 1f}, Shader.TileMode.CLAMP));
                canvas.drawCircle(c, c, c, paint);
                break;
            case SNOWFLAKE:
                paint.setStrokeWidth(size / 14f);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // Six arms 60 degrees apart, reaching 90% of the radius. Each arm has two side
                // branches at 55% of its length, angled 0.8 radians either way.
                for (int i = 0; i < 6; i++) {
                    double a = Math.PI * i / 3;
                    float x = (float) (c + Math.cos(a) * c * 0.9);
                    float y = (float) (c + Math.sin(a) * c * 0.9);
                    canvas.drawLine(c, c, x, y, paint);
                    float bx = (float) (c + Math.cos(a) * c * 0.55);
                    float by = (float) (c + Math.sin(a) * c * 0.55);
                    canvas.drawLine(bx, by, (float) (bx + Math.cos(a + 0.8) * c * 0.25), (float) (by + Math.sin(a + 0.8) * c * 0.25), paint);
                    canvas.drawLine(bx, by, (float) (bx + Math.cos(a - 0.8) * c * 0.25), (float) (by + Math.sin(a - 0.8) * c * 0.25), paint);
                }
                break;
            case HEART: {
                Path heart = new Path();
                // Two mirrored cubic curves run from the bottom tip (0.88 of size) to the top
                // notch (0.28). Their control points outside the square bulge out the lobes.
                heart.moveTo(c, size * 0.88f);
                heart.cubicTo(size * -0.1f, size * 0.45f, size * 0.2f, size * 0.02f, c, size * 0.28f);
                heart.cubicTo(size * 0.8f, size * 0.02f, size * 1.1f, size * 0.45f, c, size * 0.88f);
                canvas.drawPath(heart, paint);
                break;
            }
            case PETAL: {
                // The canvas rotation tilts the petal 30 degrees, and the faint white highlight
                // oval is drawn in the same tilted frame.
                canvas.rotate(-30, c, c);
                canvas.drawOval(new RectF(size * 0.28f, size * 0.06f, size * 0.72f, size * 0.94f), paint);
                paint.setColor(Color.WHITE);
                paint.setAlpha(70);
                canvas.drawOval(new RectF(size * 0.4f, size * 0.15f, size * 0.55f, size * 0.6f), paint);
                break;
            }
            case STAR:
            case SPARKLE: {
                // STAR has 5 points with an inner radius of 42% of c; SPARKLE has 4 thin points at
                // 18%.
                int points = shape == STAR ? 5 : 4;
                float inner = shape == STAR ? 0.42f : 0.18f;
                Path star = new Path();
                // Vertices alternate between outer and inner radius, starting at the top (-π/2)
                // and spaced π/points apart. A star gets 10 vertices 36 degrees apart.
                for (int i = 0; i < points * 2; i++) {
                    double a = -Math.PI / 2 + Math.PI * i / points;
                    float r = (i % 2 == 0 ? 0.98f : inner) * c;
                    float x = (float) (c + Math.cos(a) * r);
                    float y = (float) (c + Math.sin(a) * r);
                    if (i == 0) {
                        star.moveTo(x, y);
                    } else {
                        star.lineTo(x, y);
                    }
                }
                star.close();
                canvas.drawPath(star, paint);
                break;
            }
            case BUBBLE:
            case RING:
                paint.setStyle(Paint.Style.STROKE);
                // The ring's stroke is size/12, about 5.3 px; the bubble's is size/16, which is 4
                // px.
                paint.setStrokeWidth(size / (shape == RING ? 12f : 16f));
                canvas.drawCircle(c, c, c * 0.88f, paint);
                if (shape == BUBBLE) {
                    // The bubble adds a faint fill and a small white highlight above and to the
                    // left of centre.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(60);
                    canvas.drawCircle(c, c, c * 0.85f, paint);
                    paint.setColor(Color.WHITE);
                    paint.setAlpha(200);
                    canvas.drawCircle(c * 0.65f, c * 0.62f, c * 0.14f, paint);
                }
                break;
            // CONFETTI and any unknown shape draw a rectangle rotated 20 degrees.
            default:
                canvas.rotate(20, c, c);
                canvas.drawRect(size * 0.3f, size * 0.15f, size * 0.7f, size * 0.85f, paint);
        }
        return new Texture(bitmap);
    }
}
