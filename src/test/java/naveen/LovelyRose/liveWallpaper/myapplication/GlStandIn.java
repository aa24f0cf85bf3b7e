package naveen.LovelyRose.liveWallpaper.myapplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GPU is a device that Robolectric doesn't have: this GL10 stand-in draws nothing, hands out texture names and
 * records what the renderer asks of it (calls per method, the pictures uploaded), so the wallpaper's own scene code
 * can run frame by frame in a test.
 */
final class GlStandIn {
    final Map<String, Integer> calls = new HashMap<>();
    /** Uploaded textures: width, height. */
    final List<Object[]> uploads = new ArrayList<>();
    /** Where each glTranslatef moved the drawing: x, y. */
    final List<float[]> moves = new ArrayList<>();
    int nextName = 1;
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
        calls.merge(method.getName(), 1, Integer::sum);
        if (method.getName().equals("glGenTextures")) {
            ((int[]) args[1])[(int) args[2]] = nextName++;
        } else if (method.getName().equals("glTexImage2D")) {
            uploads.add(new Object[] {args[3], args[4]});
        } else if (method.getName().equals("glTranslatef")) {
            moves.add(new float[] {(float) args[0], (float) args[1]});
        }
        Class<?> type = method.getReturnType();
        return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : null;
    });

    int count(String method) {
        return calls.getOrDefault(method, 0);
    }
}
