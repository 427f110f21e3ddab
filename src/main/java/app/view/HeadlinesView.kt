package app.view

/**
 * Offer-page callbacks: a product click with the product's store id, and onEntitled once the
 * session after a login carries entitlements.
 */
interface HeadlinesView {

  fun onProductClick(productId: String)

  fun onEntitled()

}
