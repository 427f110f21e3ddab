/*
 * Interface for views accepting a pixel corner radius and an in-app message image crop type.
 */
package com.braze.ui.inappmessage.views

import crop.ImageCropType

interface a_2 {
    fun setCornersRadiusPx(radiusPx: Float)

    fun a(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    )

    fun setInAppMessageImageCropType(imageCropType: ImageCropType)
}
