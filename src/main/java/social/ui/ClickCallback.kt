package social.ui

import app.link2.OnTextLinkListener

/**
 * Base click listener which can carry an optional callback.
 */
abstract class ClickCallback: OnTextLinkListener {

  private var callback: (() -> Unit)? = null

  /**
   * Passing null removes any callback set earlier.
   */
  fun setCallback(callback: (() -> Unit)?) {
    this.callback = callback
  }
}
