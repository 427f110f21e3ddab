/*
 * A maxAge of -1 is the default. maxAge is the only mutable field.
 */
package network2

data class CacheStrategy(
    var maxAge: Int = -1,
    val noCache: Boolean = false,
    val noStore: Boolean = false
)
