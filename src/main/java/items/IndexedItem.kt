package items

/** An item that knows its own index. */
interface IndexedItem {
    fun index(): Int
}
