/*
 * Data-binding adapters that let layout attributes drive app views. Some pass view models and
 * click callbacks to custom header and stage views, some build or choose text, and the rest set
 * visibility or background color. No adapter marks its attributes optional, so a multi-attribute
 * adapter runs only when the layout sets every listed attribute.
 */
package app.ui2

import de.callemex.android.data.lean.model.BaseModel
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.gallery.ImageContent
import app.solmelor.SolmeLorHeaderViewModel
import app.daltatix.DaltaTixData
import app.stage2.StageClickCallback
import app.stage2.StageViewModel2
import app.util.hide
import app.util.show
import bottombar2.BottomBarItem
import de.callemex.MeinKlub.R
import de.callemex.android.app.stage.view.SolmeLorHeaderView
import de.callemex.android.app.stage.view.RubricHeaderView
import de.callemex.android.app.view.MainBottomNavigationView
import de.callemex.android.app.widget.solmeLor.SolmeLorView
import de.callemex.android.app.widget.daltaTix.DaltaTixView

@Suppress("UnusedPrivateMember", "TooManyFunctions")
object BindingAdapters {

    @BindingAdapter("items")
    @JvmStatic
    fun bindBottomNavigationItems(
        bottomNavigationView: MainBottomNavigationView,
        items: ArrayList<BaseModel?>?
    ) {
        // A null list leaves the bar's current items in place. filterIsInstance drops nulls and
        // any model that is not a BottomBarItem, so [item, null, otherModel] becomes [item].
        items?.let { list ->
            val bottomBarItems = list.filterIsInstance(BottomBarItem::class.java)
            bottomNavigationView.setItems(bottomBarItems)
        }
    }

    @BindingAdapter("defaultBG", "clickCallback", "viewModel", "onHome")
    @JvmStatic
    fun bindSolmeLor(
        view: SolmeLorView,
        defaultBackground: ImageContent.ImageStyle?,
        clickCallback: StageClickCallback?,
        viewModel: SolmeLorHeaderViewModel?,
        onHome: Boolean
    ) {
        // The arguments go to bindTeam in its own order, which differs from the attribute order.
        view.bindTeam(viewModel, defaultBackground, clickCallback, onHome)
    }

    @BindingAdapter("viewModel", "clickCallback", "onHome")
    @JvmStatic
    fun bindSolmeLorHeader(
        view: SolmeLorHeaderView,
        viewModel: SolmeLorHeaderViewModel?,
        clickCallback: StageClickCallback,
        onHome: Boolean
    ) {
        view.bind(viewModel, clickCallback, onHome)
    }

    @BindingAdapter("viewModel", "clickCallback", "onHome")
    @JvmStatic
    fun bindRubricHeader(
        view: RubricHeaderView,
        viewModel: StageViewModel2?,
        clickCallback: StageClickCallback,
        onHome: Boolean
    ) {
        view.bind(viewModel, clickCallback, onHome)
    }

    @BindingAdapter("daltaTixData", "loading", "isOnHome", "urlBase", "feedUrl")
    @JvmStatic
    fun bindDaltaTixData(
        view: DaltaTixView,
        daltaTixData: DaltaTixData?,
        loading: Boolean,
        isOnHome: Boolean,
        urlBase: String,
        feedUrl: String
    ) {
        // Every property, onHome included, is set before render, so render runs only after all
        // values from this binding are in place.
        view.loading = loading
        view.data = daltaTixData
        view.urlBase = urlBase
        view.feedUrl = feedUrl
        @Suppress("MagicNumber")
        view.onHome = isOnHome
        view.render()
    }

    @BindingAdapter("inFrontOfHyphen", "afterHyphen")
    @JvmStatic
    fun bindHyphenatedText(textView: TextView, inFront: String?, after: String?) {
        // Both parts go into the hyphenation format resource as given, including null values.
        textView.text = textView.context.getString(R.string.hyphenation, inFront, after)
    }

    @BindingAdapter("isVisible")
    @JvmStatic
    fun View.bindVisibility(value: Boolean): View {
        if (value) {
            show()
        } else {
            hide()
        }
        // The view is returned, so the call can be chained.
        return this
    }

    @BindingAdapter("placeholder", "text")
    @JvmStatic
    fun TextView.bindPlaceholderText(placeholder: String?, textValue: String?): TextView {
        // Null and empty text both fall back to the placeholder: text "" with placeholder "n/a"
        // shows "n/a", while text "3" shows "3".
        text = if (textValue.isNullOrEmpty()) {
            placeholder
        } else {
            textValue
        }
        return this
    }

    @BindingAdapter("color")
    @JvmStatic
    fun View.bindBackgroundColor(color: String?) {
        // A null or empty value leaves the current background untouched.
        if (color.isNullOrEmpty()) return
        // Color.parseColor throws IllegalArgumentException for strings it cannot read, and the
        // catch keeps the previous background. "#FF0000" paints red, while "notacolor" changes
        // nothing.
        try {
            setBackgroundColor(Color.parseColor(color))
        } catch (e: Exception) {
            // silence
        }
    }

    @BindingAdapter("timeToNow", "section")
    @JvmStatic
    fun bindTimeToNow(textView: TextView, timeToNow: CharSequence, section: String) {
        // One string resource joins the relative time and the section name, so their order and
        // separator come from that resource.
        textView.text =
            textView.context.getString(R.string.ticker_time_section_separator, timeToNow, section)
    }

    @BindingAdapter("clickCallback")
    @JvmStatic
    fun bindDaltaTixClickCallback(view: DaltaTixView, clickCallback: StageClickCallback) {
        // This adapter is separate, so the callback can be bound without the DaltaTixView data
        // attributes.
        view.clickCallback = clickCallback
    }
}
