package app.view

/**
 * Screen contract for showing an error message and handling a retry.
 */
interface HeadlinesView {

  fun showError(error: String)

  fun onRetry()

}
