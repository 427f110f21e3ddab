package model

/**
 * Anything the content API delivers that can tell whether it is complete enough to show.
 */
interface Validatable {

    fun isValid(): Boolean
}
