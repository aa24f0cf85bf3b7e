/*
 * A set kept as the keys of a map, with each element stored against true, that build can freeze
 * and that serializes only once frozen. Every mutator checks the built flag first; the bulk
 * operations then go through the superclass, which calls add and remove again. On serialization
 * the set is swapped for a LinkedHashSet copy, so a reader gets that plain set.
 */
package app.collections

import java.io.NotSerializableException
import java.io.Serializable

class SerializedSet(

    private val backing: MutableMap<Any?, Boolean>

) : AbstractMutableSet<Any?>(), Serializable {

    private var isBuilt = false

    /** A built set rejects every change. */
    private fun MutableMap<Any?, Boolean>.checkIsMutable() {
        if (isBuilt) throw UnsupportedOperationException()
    }

    override val size: Int
        get() = backing.size

    constructor() : this(LinkedHashMap<Any?, Boolean>())

    override fun contains(element: Any?): Boolean {
        return backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return backing.keys.iterator()
    }

    override fun add(element: Any?): Boolean {
        backing.checkIsMutable()
        // put returns null only for a key that was absent, so adding an element already present
        // gives false.
        return backing.put(element, true) == null
    }

    override fun remove(element: Any?): Boolean {
        backing.checkIsMutable()
        return backing.remove(element) != null
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear() {
        backing.checkIsMutable()
        backing.clear()
    }

    fun build(): SerializedSet {
        isBuilt = true
        // An empty set is swapped for the shared EMPTY instance, but this set is marked built
        // either way.
        return if (backing.size > 0) this else EMPTY
    }

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        if (!isBuilt) throw NotSerializableException("The set cannot be serialized while it is being built.")

        return LinkedHashSet(this)
    }

    companion object {

        val EMPTY = SerializedSet(java.util.Collections.emptyMap())
    }
}
