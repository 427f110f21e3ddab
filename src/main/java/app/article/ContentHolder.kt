/*
 * Model wrapping one app.content2.Article; Article.leadMedia has this type.
 */
package app.article

import de.callemex.android.data.lean.model.BaseModel

interface ContentHolder<CONTENT : app.content2.Article> : BaseModel {
    fun content(): CONTENT
}
