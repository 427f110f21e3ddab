/*
 * A HashSet of names, copied from the given set, whose contains, remove and size go through named
 * helpers that call HashSet's own versions.
 */
package app.stageconfig

class ItemNameSet(labels: HashSet<String> = HashSet()): HashSet<String>(labels) {

    fun containsItem(name: String): Boolean = super.contains(name)

    override fun contains(name: String): Boolean = containsItem(name)

    override fun remove(name: String): Boolean = removeItem(name)
    fun removeItem(name: String): Boolean = super.remove(name)

    fun itemCount(): Int = super.size
    override val size: Int
        get() = itemCount()

}
