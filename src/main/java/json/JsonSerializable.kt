/*
 * Contract for types that produce a value of type T for JSON output.
 */
package json

interface JsonSerializable<out T> {

    fun forJsonPut(): T
}
