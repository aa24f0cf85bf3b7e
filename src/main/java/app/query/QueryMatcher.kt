/*
 * QueryMatcher wraps one query string and an integer kind and serves three interfaces with them: a
 * text-scan callback that flags a matching span, an object constructor that always throws with the
 * query as its message, and an SQLite query that has no bound arguments.
 */
package app.query

import android.text.TextUtils

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class QueryMatcher(@JvmField val query: String, @JvmField val kind: Int) : ProcessCallback, ObjectConstructor<Any>, SupportSQLiteQuery {

    constructor(query: String) : this(query, 5)

    /**
     * Returns false once the span equals the query and true otherwise; on a match, state 9 (binary
     * 1001) becomes (9 and 3) or 4 = 5.
     */
    override fun accept(sequence: CharSequence, start: Int, end: Int, emoji: EmojiState): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), query)) {
            // keep the two low bits and set bit 2
            emoji.state = emoji.state and 3 or 4
            return false
        }
        return true
    }

    /**
     * Every kind, including 1 and 2, ends in the same exception.
     */
    override fun construct(): Any {
        when (kind) {
            1 -> {
                throw JsonIOException(query)
            }
            2 -> {
                throw JsonIOException(query)
            }
        }
        throw JsonIOException(query)
    }

    override fun getResult(): Any {
        return this
    }

    override val sql: String get() {
        return query
    }

    override fun bindTo(statement: SupportSQLiteProgram) {}

    override val argCount: Int get() = 0

    /**
     * Only kind 4 prints as "<query>"; the default kind, 5, keeps the inherited form.
     */
    override fun toString(): String {
        if (kind != 4) {
            return super.toString()
        }
        return "<" + query + ">"
    }
}
