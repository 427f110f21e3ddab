/*
 * Shows a vertical stack of info-element teasers. It inflates one article_info_element_teaser row
 * per view model and binds each row to its teaser and to the shared click callback.
 */
package de.callemex.android.app.article.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.article.ArticleClickCallback
import app.article4.ContentItemViewModel
import app.databinding.ArticleInfoElementTeaserBinding
import de.callemex.MeinKlub.R

class InfoElementContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    init {
        orientation = VERTICAL
    }

    fun bindTeasers(teaserViewModels: List<ContentItemViewModel>, clickCallback: ArticleClickCallback) {

        // Clearing first makes a repeated bind replace the rows rather than append to them, so an
        // empty list leaves the view empty.
        removeAllViews()

        if (teaserViewModels.isEmpty()) {
            return
        }
        teaserViewModels.forEach { teaser ->
            val childView = inflater.inflate(R.layout.article_info_element_teaser, this, false)
            addView(childView)
            val bind = ArticleInfoElementTeaserBinding.bind(childView)
            bind.setStage(teaser)
            bind.setTeaserInfo(clickCallback)
        }

    }
}
