package alarm

import android.app.AlarmManager
import android.app.PendingIntent

/** The exact alarm WorkManager's Alarms sets (its Api19Impl is package-private). */
object AlarmCompat {

    /**
     * setExact fires at triggerAtMillis in the time base of the given alarm type.
     */
    fun setAlarm(alarmManager: AlarmManager, type: Int, triggerAtMillis: Long, operation: PendingIntent) =
        alarmManager.setExact(type, triggerAtMillis, operation)
}
