package advertising

/**
 * Contains the data of a vast request.
 * @param tokenizedUrl defines the base url for Ad.
 */
data class VastData(val tokenizedUrl: String,
                    val preRoll: String?,
                    val postRoll: String?) {

}
