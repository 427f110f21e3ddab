/*
 * Exposes data-binding properties that are read from the current AdvertisingVideo model on every
 * get. If the model or any step in the caption-style chain is null, the numbers fall back to 0,
 * the URL to an empty string and the link to null.
 */
package de.callemex.android.core.ads

import androidx.databinding.Bindable
import advertising.AdvertisingVideo
import de.callemex.android.core.link.Link
import viewmodel.BaseModelViewModel

class BannerViewModel : BaseModelViewModel<AdvertisingVideo>() {
    @get:Bindable
    val adRatio: Float
        get() = model?.adsSettings?.captionStyle?.aspectRatio ?: 0F

    @get:Bindable
    val adWidth: Int
        get() = model?.adsSettings?.captionStyle?.padding ?: 0

    @get:Bindable
    val adUrl: String
        get() = model?.adsSettings?.captionStyle?.label ?: ""

    @get:Bindable
    val link: Link?
        get() = model?.link

    @get:Bindable
    val adHeight: Int
        get() = model?.adsSettings?.captionStyle?.span ?: 0

}
