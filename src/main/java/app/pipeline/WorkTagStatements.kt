package app.pipeline

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.WorkTag

/** The insert statement of the work tag table (ActionHandler kind 0, as WorkManager's WorkTagDao). */
class WorkTagInsertAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<WorkTag>(database) {
    /**
     * OR IGNORE skips a row that clashes with the table's key instead of failing the whole insert.
     */
    override fun createQuery(): String = "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement?, entity: WorkTag) {
        // Placeholders are 1-based and follow the column order in createQuery: 1 is tag, 2 is
        // work_spec_id.
        statement!!.bindString(1, entity.tag)
        statement.bindString(2, entity.workSpecId)
    }
}

/** The delete-by-work statement of the work tag table. */
class WorkTagDeleteStatement(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM worktag WHERE work_spec_id=?"
}
