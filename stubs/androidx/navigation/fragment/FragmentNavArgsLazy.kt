// Stand-in for navigation-fragment-ktx's Fragment.navArgs() (the -ktx artifact is not served on
// Maven Central): reads the fragment's arguments through the Args class's static fromBundle.
package androidx.navigation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import kotlin.reflect.KClass

inline fun <reified Args : NavArgs> Fragment.navArgs(): Lazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}

class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() {
            var args = cached
            if (args == null) {
                val method = navArgsClass.java.getMethod("fromBundle", Bundle::class.java)
                @Suppress("UNCHECKED_CAST")
                args = method.invoke(null, argumentProducer()) as Args
                cached = args
            }
            return args
        }

    override fun isInitialized(): Boolean = cached != null
}
