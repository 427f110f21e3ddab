/*
 * Gives one gallery item's data to data binding, with null values replaced by 0, 0f or null.
 * setModel stores the ImageContent and hands each of its four optional styles to its own
 * ImageStyleBinding. A missing style gets a shared invalid placeholder, so every binding always
 * has a model. activeStyleModel then picks the first of these bindings whose style reports itself
 * valid.
 */
package app.gallery

import androidx.databinding.Bindable
import de.callemex.android.core.link.Link
import app.gallery.ImageContent.ImageStyle
import viewmodel.BindableItemViewModel

class ContentItemViewModel : BindableItemViewModel<ImageContent>()
{
    /**
     * The four style bindings are created once and reused; setModel only swaps their models, so
     * views bound to them keep the same objects.
     */
    private var primaryStyle = ImageStyleBinding()
    private var secondaryStyle = ImageStyleBinding()
    private var tertiaryStyle = ImageStyleBinding()
    private var quaternaryStyle = ImageStyleBinding()

    override fun setModel(element: ImageContent)
    {
        super.setModel(element)
        primaryStyle.setModel(element.primaryStyle ?: emptyStyle)
        secondaryStyle.setModel(element.secondaryStyle ?: emptyStyle)
        tertiaryStyle.setModel(element.tertiaryStyle ?: emptyStyle)
        quaternaryStyle.setModel(element.quaternaryStyle ?: emptyStyle)
    }

    @get:Bindable
    val aspectRatio get() = model?.aspectRatio ?: 0f
    @get:Bindable
    val credit get() = model?.credit
    @get:Bindable
    val order get() = model?.order ?: 0
    @get:Bindable
    val caption get() = model?.caption
    @get:Bindable
    val description get() = model?.description
    @get:Bindable
    val primaryStyleModel: ImageStyleBinding get() = primaryStyle
    @get:Bindable
    val secondaryStyleModel: ImageStyleBinding get() = secondaryStyle
    @get:Bindable
    val tertiaryStyleModel: ImageStyleBinding get() = tertiaryStyle
    /**
     * Checks styles in the order primary, quaternary, secondary, tertiary. If none is valid, for
     * example when all four were null and got emptyStyle, it returns secondaryStyle.
     */
    @get:Bindable
    val activeStyleModel: ImageStyleBinding
        get() = when
        {
            primaryStyle.hasValidStyle     -> primaryStyle
            quaternaryStyle.hasValidStyle  -> quaternaryStyle
            secondaryStyle.hasValidStyle   -> secondaryStyle
            tertiaryStyle.hasValidStyle    -> tertiaryStyle
            else                           -> secondaryStyle
        }
    @get:Bindable
    val span get() = model?.span ?: 0

    @get:Bindable
    val contentLink: Link? get() = model?.link

    companion object
    {
        private val emptyStyle = object : ImageStyle
        {
            override val aspectRatio: Float = 0f
            override val span: Int = 0
            override fun isValid(): Boolean = false
            override val label: String = ""
            override val padding: Int = 0
        }
    }

}
