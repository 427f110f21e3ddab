/*
 * A LinearLayout subclass with no behaviour of its own, built through the two-argument constructor
 * used for XML inflation.
 */
package de.callemex.android.app.article.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LeadElementLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
