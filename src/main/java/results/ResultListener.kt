package results

import java.io.Serializable

/** Hears a result code with its optional data (a merged R8 role of app.imaging.ImageCodec). */
interface ResultListener {
    fun onResult(code: Int, data: Serializable?)
}
