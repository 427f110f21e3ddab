/*
 * Holds the store id and the internal id of one offer-page product.
 */
package app.offerpage

data class OfferPageProduct(
    val internalProductId: String = "",
    val externalProductId: String = "",
)
