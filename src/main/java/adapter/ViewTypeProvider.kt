/*
 * Contract for objects that report an integer view type.
 */
package adapter

interface ViewTypeProvider {
    val viewType: Int
}
