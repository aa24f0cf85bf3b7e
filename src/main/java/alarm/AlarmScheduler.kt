/*
 * Sets and cancels AlarmManager alarms that send ACTION_DELAY_MET to SystemAlarmService for one
 * generational work id. scheduleAlarm looks up the stored system id for the work and uses it as
 * the PendingIntent request code. If none is stored, it first allocates a new id and saves it.
 */
package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.utils.IdGenerator

object AlarmScheduler {

    const val alarmFlags: Int = 0

    init {
        Logger.tagWithPrefix("Alarms")
    }

    fun cancelAlarm(context: Context, id: WorkGenerationalId, requestCode: Int) {

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val intent = Intent(context, SystemAlarmService::class.java)
        intent.setAction("ACTION_DELAY_MET")
        AlarmIntentFactory.putWorkId(intent, id)

        // With FLAG_NO_CREATE, the call returns null when no matching intent is pending, so
        // cancelling an alarm that does not exist does nothing. PendingIntents match on action,
        // component and request code but not extras, so the request code is what separates one
        // work's alarm from another's.
        val pendingIntent = PendingIntent.getService(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().javaClass
            alarmManager.cancel(pendingIntent)
        }
    }

    fun scheduleAlarm(
        context: Context,
        database: WorkDatabase,
        id: WorkGenerationalId,
        delay: Long,
    ) {
        val dao = database.systemIdInfoDao()
        val systemIdInfo: SystemIdInfo? = dao.getSystemIdInfo(id)
        // For known work, the stored systemId is reused and any alarm pending under it is
        // cancelled before the new one is set.
        systemIdInfo?.run {
            val systemId = systemIdInfo.systemId

            cancelAlarm(context, id, systemId)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.setAction("ACTION_DELAY_MET")
            AlarmIntentFactory.putWorkId(intent, id)
            // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with this work
            // id.
            val pendingIntent = PendingIntent.getService(context, systemId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            if (alarmManager != null) {
                AlarmCompat.setAlarm(alarmManager, AlarmManager.RTC_WAKEUP, delay, pendingIntent)
            }
        } ?: run {
            // For the first alarm of this work, a new id is allocated and the mapping is saved.
            // Later calls then take the reuse branch.
            val allocator = IdGenerator(database)
            val result = allocator.nextAlarmManagerId()
            val nextAlarmManagerId: Int = (result as Number).toInt()
            val sysInfo = SystemIdInfo(id.workSpecId, id.generation, nextAlarmManagerId)
            dao.insertSystemIdInfo(sysInfo)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.setAction("ACTION_DELAY_MET")
            AlarmIntentFactory.putWorkId(intent, id)
            val pendingIntent = PendingIntent.getService(context, nextAlarmManagerId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            if (alarmManager != null) {
                AlarmCompat.setAlarm(alarmManager, AlarmManager.RTC_WAKEUP, delay, pendingIntent)
            }
        }
    }
}
