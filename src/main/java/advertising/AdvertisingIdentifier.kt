package advertising

/**
 * Abstraction of Advertising information needed for customisation of the video URLs.
 */
interface AdvertisingIdentifier {
    /**
     * Advertising Id to be used to customise video url.
     */
    val id: String
}
