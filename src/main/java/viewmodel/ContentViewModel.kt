/*
 * Exposes a bindable id and type string for whatever model is bound, choosing by the model's kind.
 * Lead elements give their article's id and their platform label, and Content items give their own
 * id. Anything else falls back to a no-id value or its class name.
 */
package viewmodel

import androidx.databinding.Bindable
import app.content2.Subscribable as Content
import app.content2.TypedItem as UnsupportedContent
import app.util3.noId
import de.callemex.android.data.lean.model.BaseModel
import social.SocialElement
import social.SocialElementLeadElement

class ContentViewModel : BaseModelViewModel<BaseModel>() {

    @Bindable
    fun getItemId(): Int {
        return if (!hasModel()) {
            Int.noId()
        } else when (val itemRef = model) {
            is SocialElementLeadElement -> itemRef.content().id()
            is Content -> itemRef.id()
            else -> Int.noId()
        }
    }

    @Bindable
    fun getItemType(): String {
        // Lead elements are checked before plain social elements; e.g. a Twitter element yields
        // "twitter".
        return if (!hasModel()) {
            "UNKNOWN"
        } else when (val itemRef = model) {
            is SocialElementLeadElement -> itemRef.type().lowercaseLabel()
            is SocialElement -> itemRef.type().lowercaseLabel()
            is UnsupportedContent -> itemRef.type()
            else -> itemRef?.javaClass?.simpleName ?: ContentViewModel::class.java.simpleName
        }
    }

    companion object {
    }
}
