package app.stickers;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test helper: lays other files over the app's assets (a null file is a missing one), so a test can ship a broken
 * or a single sticker pack the way a build of the app would. Everything else is the app's own assets.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class PackAssets extends ShadowArscAssetManager14 {
    public static final Map<String, byte[]> overlay = new HashMap<>();
    @RealObject
    AssetManager real;

    public static void put(String path, String text) {
        // null text is stored as a null value. The key is still present, which is how a file is
        // made missing.
        overlay.put(path, text == null ? null : text.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected InputStream open(String fileName, int accessMode) throws IOException {
        // containsKey rather than get != null: a key mapped to null must hide the real asset, not
        // fall through to it.
        if (overlay.containsKey(fileName)) {
            byte[] bytes = overlay.get(fileName);
            if (bytes == null) {
                throw new FileNotFoundException(fileName);
            }
            return new ByteArrayInputStream(bytes);
        }
        // @Direct calls the real AssetManager method past this shadow, so the call does not come
        // back here and recurse.
        return reflector(Real.class, real).open(fileName, accessMode);
    }

    @Implementation
    protected AssetFileDescriptor openFd(String fileName) throws IOException {
        if (overlay.containsKey(fileName)) {
            // Overlay bytes live in memory and have no file descriptor, so any overlaid path is
            // refused, even one with content.
            throw new FileNotFoundException(fileName + " has no descriptor");
        }
        return reflector(Real.class, real).openFd(fileName);
    }

    @ForType(AssetManager.class)
    interface Real {
        @Direct
        InputStream open(String fileName, int accessMode) throws IOException;

        @Direct
        AssetFileDescriptor openFd(String fileName) throws IOException;
    }
}
