/*
 * A shared preset that turns off both cache reads and cache stores.
 */
package network2

val noCache = CacheStrategy(noCache = true, noStore = true)
