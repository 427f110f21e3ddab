/*
 * Shows a consent message with a link phrase embedded in it; assigning clickCallback turns that
 * phrase into a link that calls the callback's onScrolledToEnd.
 */
package de.callemex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.article.ArticleClickCallback
import app.link2.setLinks
import de.callemex.MeinKlub.R

class SocialNetworkConsentAgreementTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val linkText: String = resources.getString(R.string.privacy_manager_link_text)
    var clickCallback: ArticleClickCallback? = null
        set(value) {
            field = value
            // Each assignment reinstalls the link; a null value still installs a link whose click
            // does nothing.
            setLinks(Pair(linkText, View.OnClickListener {
                value?.onScrolledToEnd()
            }))
        }

    init {
        setText(
            resources.getString(
                R.string.social_elements_placeholder_information_consent,
                linkText
            )
        )
    }
}
