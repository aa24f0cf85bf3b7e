package tracing

import com.facebook.imagepipeline.systrace.FrescoSystrace

/** The systrace checks left in BitmapFileUtils' Fresco start-up: each asks FrescoSystrace whether it traces. */
object TraceHelper {
    fun traceStep() {
        // The returned flag is not used.
        FrescoSystrace.isTracing()
    }
}
