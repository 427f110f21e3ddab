/*
 * Kotlin extensions: a null-to-minimum Int default and a visible-fragment lookup.
 */
package app.util2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Int?.orMinValue(): Int = this ?: Integer.MIN_VALUE

/**
 * Returns the first fragment in the manager's list order whose isVisible is true, or null if none
 * is visible.
 */
fun FragmentActivity.findVisibleFragment(): Fragment? = this
        .supportFragmentManager
        ?.fragments
        ?.firstOrNull { fragment ->
            fragment.isVisible
        }
