/*
 * Shows one fragment at a time in a single container, choosing each fragment from an intent
 * through provideProperties. Every navigation pushes a BackStackEntry with the link type and the
 * commit id. The first fragment is not added to the fragment back stack, and later ones are. Back
 * presses pop one record. Up navigation pops the fragment manager back to the entry that follows
 * the last entry whose link type allows up navigation. The record list is saved and restored
 * across recreation as a parcelable array.
 */
package app.navigation

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import de.callemex.android.core.base.fragment.flow.BackStackEntry
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType

class FlowNavigator(
        private val activity: BaseNavigationActivity,
        @IdRes private val layoutId: Int,
        private val linkTypesForUpNavigation: List<LinkType>,
        private val provideProperties: (Intent) -> Properties?) : NavigationDelegate
{
    // One entry per navigateTo call, oldest first, in the same order as the committed
    // transactions.
    private val backStack: MutableList<BackStackEntry> = mutableListOf()
    fun backStackCount() = backStack.size
    // Example: for types [A, U, B, C], where U is an up type, this returns [B, C]. If U were last
    // it returns an empty list, and with no up type it returns a copy of the whole stack.
    private val backStackToUp: List<BackStackEntry> get()
    {
        val lastIndexOf = backStack.indexOfLast { linkTypesForUpNavigation.contains(it.linkType) }

        return if (lastIndexOf == -1)
        {
            // no up link found, so the activity should navigate up to the root activity
            backStack.toMutableList()
        }
        else if (lastIndexOf == backStack.lastIndex)
        {
            // we are already in the first fragment of the flow
            mutableListOf()
        }
        else
        {
            backStack.slice(lastIndexOf + 1 until backStack.size).toMutableList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        (savedInstanceState?.getParcelableArray(BUNDLE_KEY_BACK_STACK) as? Array<BackStackEntry>).let {
            if (it.isNullOrEmpty().not())
            {
                backStack.addAll(it.orEmpty())
            }
        }

        // After recreation the fragment manager has already restored the fragment, so the intent
        // is not shown a second time.
        if (!isFragmentShown())
        {
            // the navigator is used the first time, so do the inital navigation
            navigateTo(activity.intent)
        }
    }

    override fun handleNewIntent(intent: Intent)
    {
        navigateTo(intent)
    }

    override fun onSaveInstanceState(outState: Bundle?)
    {
        outState?.putParcelableArray(BUNDLE_KEY_BACK_STACK, backStack.toTypedArray())
    }

    override fun handleBackPress()
    {
        popTopEntry()
    }

    override fun onDestroy()
    {
        backStack.clear()
    }

    override fun onNavigateUp(): Boolean
    {
        // Without fragment transactions only the record is dropped, and false lets the activity
        // perform its own up navigation.
        if (fragmentManager.backStackEntryCount < 1)
        {
            // if there are no fragment transactions the activity/flow should navigate to the top flow
            popTopEntry()
            return false
        }
        else
        {
            val entryToPopTo = popTopEntry()
            // Takes the first entry after the last up-type entry, or the popped entry when there
            // is none.
            val upEntry = removeStaleEntries().firstOrNull()?.let { it } ?: run { entryToPopTo }

            return upEntry?.let {

                // commit returns a negative id when the transaction was not added to the back
                // stack, so -1 marks the flow's first fragment.
                if (it.transactionId > -1)
                {
                    // navigate up in the fragment flow
                    fragmentManager.popBackStack(it.transactionId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    true
                }
                else
                {
                    // this must be the first entry without any add to backstack call, so we can pop the activity
                    false
                }

            } ?: run { false }
        }
    }

    fun navigateTo(intent: Intent)
    {
        val properties = provideProperties(intent)
        val link = properties?.link
        // The tag is only used when link is non-null, so it is never the string "null" there.
        val tag = link?.id.toString()

        if (properties != null && link != null)
        {
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    .replace(layoutId, properties.fragment, tag)

            // The first fragment is not added to the back stack, so pressing back on it leaves the
            // activity.
            if (isFragmentShown())
            {
                transaction.addToBackStack(tag)
            }

            val id = transaction.commit()

            val backstackEntry = BackStackEntry(link.linkType, id)
            backStack.add(backstackEntry)
        }
    }

    private fun removeStaleEntries(): List<BackStackEntry>
    {
        val staleEntries = backStackToUp
        backStack.removeAll { staleEntries.contains(it) }
        return staleEntries
    }

    // Returns null and changes nothing when the stack is empty.
    private fun popTopEntry(): BackStackEntry?
    {
        val lastEntry = backStack.lastOrNull()
        if (lastEntry != null)
        {
            backStack.remove(lastEntry)
        }

        return lastEntry
    }

    private fun isFragmentShown(): Boolean
    {
        return fragmentManager.findFragmentById(layoutId) != null
    }

    private val fragmentManager: FragmentManager get()
    {
        return activity.supportFragmentManager
    }

    companion object
    {
        private const val BUNDLE_KEY_BACK_STACK: String = "backStackEntries"
    }

    data class Properties(val link: Link, val fragment: Fragment)

}
