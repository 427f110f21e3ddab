package app.feed2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.callemex.android.core.link.Link
import java.io.Serializable

data class StageFragmentArgs(
    val stageLink: Link? = null
) : NavArgs {

    companion object {
        /**
         * Reads a given [Bundle] into an arguments instance of the fragment.
         *
         * @param bundle The given bundle to convert.
         * @return The arguments read from the bundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StageFragmentArgs {
            // The class loader is set so the Link value can be unmarshalled from the bundle.
            bundle.classLoader = StageFragmentArgs::class.java.classLoader
            val stageLink: Link?
            if (bundle.containsKey("stageLink")) {
                // Link must be Parcelable or Serializable; otherwise reading the argument throws.
                if (Parcelable::class.java.isAssignableFrom(Link::class.java) ||
                    Serializable::class.java.isAssignableFrom(Link::class.java)) {
                    stageLink = bundle.get("stageLink") as Link?
                } else {
                    throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null, the same as the default.
                stageLink = null
            }
            return StageFragmentArgs(stageLink)
        }
    }
}
