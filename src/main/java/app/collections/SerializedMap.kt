/*
 * Writes a map as a flag byte of 0, an int entry count and then each key followed by its value,
 * and readExternal reads that same layout back. Because readResolve hands back the inner map,
 * deserializing yields the plain map, not this wrapper.
 */
package app.collections

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

class SerializedMap(

    private var map: Map<*, *>

) : Externalizable {

    /** Externalizable needs a public no-arg constructor to deserialize. */
    constructor() : this(emptyMap<Any?, Any?>())

    private fun readResolve(): Any {
        return map
    }

    /**
     * Rejects any flag byte other than 0 and any negative count with InvalidObjectException before
     * any entries are read.
     */
    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte().toInt()
        if (flags != 0) {
            throw InvalidObjectException("Unsupported flags value: $flags")
        }

        val size = input.readInt()
        if (size < 0) {
            throw InvalidObjectException("Illegal size value: $size.")
        }

        // The map is pre-sized to the count and keeps insertion order, so entries come back in the
        // order they were written; a repeated key keeps the later value and leaves fewer entries
        // than the count.
        val readMap = LinkedHashMap<Any?, Any?>(size)
        repeat(size) {
            val key = input.readObject()
            val value = input.readObject()
            readMap[key] = value
        }
        map = readMap
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    private companion object {

        private const val serialVersionUID = 0L
    }
}
