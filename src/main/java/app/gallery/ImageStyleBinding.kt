/*
 * Exposes an ImageStyle's fields to data binding and falls back to 0, 0f, null or false when no
 * model is set. hasValidStyle decides which binding ContentItemViewModel uses as its active style.
 */
package app.gallery

import androidx.databinding.Bindable
import viewmodel.BaseModelViewModel

class ImageStyleBinding : BaseModelViewModel<ImageContent.ImageStyle>()
{

    @get:Bindable
    val aspectRatio get() = model?.aspectRatio ?: 0f
    @get:Bindable
    val span get() = model?.span ?: 0
    @get:Bindable
    val label get() = model?.label
    @get:Bindable
    val padding get() = model?.padding ?: 0
    @get:Bindable
    val hasValidStyle get() = model?.isValid() ?: false

}
