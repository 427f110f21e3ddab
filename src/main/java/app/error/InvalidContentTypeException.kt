/*
 * Exception whose message states both the wanted and the actual content type.
 */
package app.error

data class InvalidContentTypeException(
    val wantedType: String,
    val actualType: String
) : Throwable("Invalid content type: wanted '" + wantedType + "', actual: '" + actualType + "'")
