// Stand-in for the PDF SDK's thumbnail bar mode (com.pspdfkit.configuration.activity.ThumbnailBarMode).
package com.pspdfkit.configuration.activity

enum class ThumbnailBarMode {
    THUMBNAIL_BAR_MODE_SCROLLABLE
}
