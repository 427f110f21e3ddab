package app.util3

/**
 * The names the callers use for the markers and id helpers of ViewUtils.kt.
 */
val Int.Companion.noId: Int
    get() = NO_ID

fun Int.Companion.noId(): Int = NO_ID

fun String.Companion.empty(): String = EMPTY_STRING

fun String.Companion.emptyString(): String = EMPTY_STRING

fun String.Companion.emptyStringForNoId(): String = NO_ID

val String.Companion.unknownString: String
    get() = UNKNOWN

fun String.Companion.unknownString(): String = UNKNOWN

fun String?.extractBildId(): Int = extractArticleId()

fun String?.extractId(): Int = extractArticleId()

fun Int?.isValidId(): Boolean = isValidArticleId()
