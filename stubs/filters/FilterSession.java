/* Stand-in for CGE's shared GL context holder (the app names it gl.GlContext, app.processing.FilterSession,
 * filters.FilterSession and rendering.RenderSession). CGE needs an EGL context that Robolectric can't make; the
 * CPU stand-in of CGE (org.wysaid.nativePort) needs none, so this is a plain holder that brackets the filter work. */
package filters;

public final class FilterSession {
    private static FilterSession instance;
    private int depth;

    private FilterSession() {}

    public static synchronized FilterSession getInstance() {
        if (instance == null) {
            instance = new FilterSession();
        }
        return instance;
    }

    /** The same holder under the name rendering.RenderSession callers use. */
    public static FilterSession obtain() {
        return getInstance();
    }

    /** Marks the shared context current for the filter work that follows. */
    public synchronized void begin() {
        depth++;
    }

    /** Ends what begin started. */
    public synchronized void end() {
        if (depth > 0) {
            depth--;
        }
    }

    /** begin under the name gl.GlContext callers use. */
    public void makeCurrent() {
        begin();
    }

    /** end under the name gl.GlContext callers use. */
    public void release() {
        end();
    }
}
