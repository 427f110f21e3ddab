/*
 * Returns the first visible fragment in the FragmentManager's list order, or null when none is
 * visible or the list is empty.
 */
package app.util2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentLookup {

    companion object {
        fun findVisibleFragment(fragmentManager: FragmentManager): Fragment? {
            for (fragment in fragmentManager.fragments) {
                if (fragment != null && fragment.isVisible)
                    return fragment
            }

            return null
        }
    }
}
