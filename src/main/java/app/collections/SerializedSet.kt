package app.collections

import java.io.NotSerializableException
import java.io.Serializable

class SerializedSet(

    private val backing: IntArrayMap<Any?, Boolean>

) : AbstractMutableSet<Any?>(), Serializable {

    override val size: Int
        get() = backing.size

    constructor() : this(IntArrayMap<Any?, Boolean>())

    override fun contains(element: Any?): Boolean {
        return backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return MapIterator(backing, 1)
    }

    override fun add(element: Any?): Boolean {
        return backing.addKey(element) >= 0
    }

    override fun remove(element: Any?): Boolean {
        // Checked before the lookup, so a built set fails even when the element is absent.
        backing.checkIsMutable()
        val index = backing.findKey(element)
        val removed = index >= 0
        if (removed) backing.removeKeyAt(index)
        return removed
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        // The bulk operations check mutability first, so a built set throws even for an empty
        // argument.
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
        backing.clear()
    }

    fun build(): SerializedSet {
        backing.build()
        // Every empty set collapses to the shared EMPTY instance, so callers must not rely on
        // getting this object back.
        return if (backing.size > 0) this else EMPTY
    }

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        // Only a built set can be serialized, and a proxy object is written to the stream in its
        // place.
        if (!backing.isBuilt()) throw NotSerializableException("The set cannot be serialized while it is being built.")

        return SerializedSetProxy(1, this)
    }

    companion object {

        val EMPTY = SerializedSet(IntArrayMap.EMPTY)
    }
}
