/*
 * Subclasses Fresco's SimpleDraweeView without adding any behaviour; it only passes the context
 * and XML attributes up.
 */
package de.callemex.android.image.view

import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class WrapContentDraweeView(
    context: android.content.Context,
    attrs: AttributeSet,

) : SimpleDraweeView(context, attrs)
{
}
