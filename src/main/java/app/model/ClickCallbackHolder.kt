/*
 * Stores an optional no-argument action, replaceable through setCallback, for subclasses to
 * invoke.
 */
package app.model

import app.link2.OnTextLinkListener

abstract class ClickCallbackHolder: OnTextLinkListener {
    protected var clickAction: (() -> Unit)? = null

    fun setCallback(callback: (() -> Unit)?) {
        clickAction = callback
    }
}
