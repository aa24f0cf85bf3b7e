package alarm

import android.content.Intent
import androidx.work.impl.model.WorkGenerationalId

/**
 * Writes a work id into an alarm intent under the extras WorkManager's CommandHandler reads back
 * (its own writer is private).
 */
object AlarmIntentFactory {

    /**
     * These extra keys must match exactly what the reader looks up; renaming either loses the id.
     */
    fun putWorkId(intent: Intent, id: WorkGenerationalId): Intent =
        intent.putExtra("KEY_WORKSPEC_ID", id.workSpecId).putExtra("KEY_WORKSPEC_GENERATION", id.generation)
}
