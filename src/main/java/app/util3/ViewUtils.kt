/*
 * Stateless extensions for measuring TextView text, resource lookups, extracting Newsportal
 * article ids from links, checking URIs and URLs, parsing dates and HTML, and finding a lifecycle
 * owner through wrapped contexts. The only shared values are the two compiled patterns, which
 * extractArticleId chooses between. createStaticLayout relies on hasAllCapsTransformation so that
 * measured text matches what the view renders.
 */
package app.util3

import android.app.AlarmManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.text.AllCapsTransformationMethod
import androidx.appcompat.widget.TintContextWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import de.callemex.android.core.exception.TimberErrorException

import app.util2.ConnectivityChecker
import app.util2.DeviceInfo

import java.net.URI
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import timber.log.Timber

import viewmodel.LoadState

/**
 * Caps how many ContextWrapper layers findLifecycleOwner unwraps before giving up.
 */
private const val LEVELS_TO_LOOK_UP = 20

/**
 * Because .+ is greedy, group 2 is the last eight-digit run after the marker; for
 * "newsportal/x/123456789" it backtracks to "23456789".
 */
val articleIdPattern = Pattern.compile("(newsportal).+(\\d{8})")
/**
 * The mobile form needs a hyphen right before the digits, so "...-12345678" matches but
 * ".../12345678" does not.
 */
val mobileArticleIdPattern = Pattern.compile("(m\\.newsportal\\.example).+-(\\d{8})")

fun TextView.createStaticLayout(text: String, desiredWidth: Int): StaticLayout {
    val paint = TextPaint()
    paint.isAntiAlias = true
    paint.textSize = textSize
    paint.typeface = typeface
    val alignment = Layout.Alignment.ALIGN_NORMAL

    // Uppercases with the German locale when the view shows all caps, so the measured glyphs match
    // the rendered ones.
    val input = if (hasAllCapsTransformation()) text.uppercase(Locale.GERMAN) else text

    // Older API levels have no StaticLayout.Builder; that branch uses no font padding and no
    // ellipsizing, while the builder branch uses both.
    return if (DeviceInfo.isBeforeApi23()) {
        StaticLayout(input, paint, desiredWidth, alignment, 1.0f, 0f, false)
    } else {
        StaticLayout.Builder.obtain(input, 0, input.length, paint, desiredWidth)
            .setAlignment(alignment)
            .setLineSpacing(0f, 1.0f)
            .setIncludePad(true)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
    }
}

/**
 * Assumes equal line heights: 300 px over 6 lines, capped at 2 lines, gives 100; a maxLines of
 * zero or less means no cap.
 */
fun StaticLayout.maxLinesHeight(maxLines: Int): Int =
    if (lineCount > maxLines && maxLines > 0) height * maxLines / lineCount else height

fun maxOfThree(a: Int, b: Int, c: Int): Int = Math.max(Math.max(a, b), c)

fun String?.parseIntOrZero(): Int = try {
    // Null becomes an empty string, which throws and so yields 0; overflowing input such as
    // "99999999999" also yields 0.
    Integer.parseInt(this ?: "")
} catch (e: NumberFormatException) {
    0
}

fun Map<String, String>.toBundle(): Bundle = Bundle().apply {
    this@toBundle.keys.forEach {
        putString(it, this@toBundle[it])
    }
}

@ColorInt
fun Context.getContextColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@ColorInt
fun View.getViewColor(@ColorRes id: Int): Int = context.getContextColor(id)

fun Int?.isGreaterThan(that: Int) = this != null && this > that

fun String?.isLongerThan(length: Int) = this != null && this.length > length

fun View?.unwrapContext(): Context? {
    return this?.let {
        // Removes only one TintContextWrapper layer; any other wrapper is returned unchanged.
        if (it.context is TintContextWrapper) {
            (it.context as TintContextWrapper).baseContext
        } else {
            it.context
        }
    }
}

fun TextView.hasAllCapsTransformation(): Boolean =
    transformationMethod?.let {
        // Compares simple class names ignoring case, so any transformation class with that name
        // counts.
        it.javaClass.simpleName.equals(AllCapsTransformationMethod::class.java.simpleName, true)
    } ?: false

fun Context.getDimenPixelSize(@DimenRes id: Int) = resources.getDimensionPixelSize(id)

fun View.getViewDimenPixelSize(@DimenRes id: Int) = context.getDimenPixelSize(id)

fun Context.getContextDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun View.getViewDrawable(@DrawableRes id: Int): Drawable? = context.getContextDrawable(id)

fun String.encodeSpacesAsPercent(): String = this.replace(" ", "%20")

/**
 * OkHttp parsing accepts only http and https URLs.
 */
fun String?.isValidUrl(): Boolean = !isNullOrBlank() && this.toHttpUrlOrNull() != null

fun Int?.isValidArticleId(): Boolean = this != null && this in 10000001..99999998 // Ids range from 10000001 to 99999998

fun String?.extractArticleId(): Int {
    if (isNullOrEmpty()) return Int.NO_ID
    val result: String = try {
        // Picks the pattern through a case-insensitive substring check; input that matches neither
        // pattern leaves an empty result.
        val matcher: Matcher = if (this?.contains("newsportalmobile", true) == true) {
            mobileArticleIdPattern.matcher(this)
        } else {
            articleIdPattern.matcher(this)
        }
        if (matcher.find() && matcher.groupCount() >= 2) matcher.group(2) ?: "" else ""
    } catch (e : IllegalStateException) {
        Timber.e(e, "Could not extract Newsportal id from uri: %s", this)
        return Int.NO_ID
    } catch (e : IndexOutOfBoundsException) {
        Timber.e(e, "Could not extract Newsportal id from uri: %s", this)
        return Int.NO_ID
    }

    // Empty or non-numeric text fails toIntOrNull, and "00000001" parses to 1, which is below the
    // range; both cases return NO_ID (-1).
    return result.toIntOrNull()?.takeIf { it.isValidArticleId() }?.toInt() ?: Int.NO_ID
}

val Int.Companion.NO_ID: Int
    get() = -1

fun String?.parseDate(format: SimpleDateFormat): Date? {
    var date: Date? = null

    try {
        // A null receiver skips parsing; a ParseException is logged at debug level, and in both
        // cases the result is null.
        date = this?.let { format.parse(it) }
    } catch (e: ParseException) {
        Timber.d(
            TimberErrorException.GeneralErrorBuilder()
                .setLogMessage("Error by parsing the date. Date: " + this + " Error: "
                        + e.message)
                .setThrowable(e)
                .build()
        )
    }
    return date
}

fun Context.findLifecycleOwner(): LifecycleOwner? {
    var curContext: Context = this
    var levels = LEVELS_TO_LOOK_UP
    // Stops at the first owner or after 20 unwraps; if the limit is reached first, the final cast
    // returns null.
    while (levels-- > 0 && curContext !is LifecycleOwner) {
        // Stop at the first context that does not wrap another one
        curContext = (curContext as? ContextWrapper ?: return null).baseContext
    }
    return curContext as? LifecycleOwner
}

fun View.findViewLifecycleOwner(): LifecycleOwner? = context.findLifecycleOwner()

fun ViewPager2.configurePager(sidePadding: Int) {
    // Turning off clipping lets neighbouring pages draw into the padding, so they peek in from the
    // sides.
    clipToPadding = false
    clipChildren = false
    offscreenPageLimit = 3
    setPageTransformer(MarginPageTransformer(sidePadding))
}

fun Uri?.getQueryParameterIgnoreCase(parameter: String): String {
    // Opaque URIs such as mailto links have no query parameters, so they return an empty string
    // before queryParameterNames is read.
    if (this?.isHierarchical != true) return ""
    // Finds the stored name ignoring case, then looks up the value under that exact name; a
    // missing parameter gives an empty string.
    val queryParameterName: String? = queryParameterNames.firstOrNull { it.equals(parameter, true) }
    return queryParameterName?.takeIf { it.isNotEmpty() }
        ?.let(this::getQueryParameter)
        ?: ""
}

val String.Companion.EMPTY_STRING: String
    get() = ""

val String.Companion.NO_ID: String
    get() = ""

/**
 * Uses connectivity at the moment of the call to choose between the online and offline failure
 * states.
 */
fun failureReasonFor(netUtils: ConnectivityChecker) =
    if (netUtils.isOnline()) LoadState.FAILED_ONLINE else LoadState.FAILED_OFFLINE

val String.Companion.UNKNOWN: String
    get() = "UNKNOWN"

/**
 * Needs a non-blank, hierarchical URI with a path that java.net.URI also accepts; a raw space
 * makes URI.create throw, which returns false.
 */
fun Uri.isValidUri() = !toString().isNullOrBlank() && isHierarchical && path != null && try {
    URI.create(this.toString())
    true
} catch (e: IllegalArgumentException) {
    false
}

fun String?.toSpannedHtml(): Spanned {
    return when {
        // Blank input yields an empty Spanned without calling Html.
        isNullOrBlank() -> SpannableString("")
        // Uses the overload that takes a flag when DeviceInfo reports a newer API, and the
        // single-argument overload otherwise.
        DeviceInfo.isAboveApi23() -> Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        else -> Html.fromHtml(this)
    }
}

val Context.alarmManager: AlarmManager
    get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager

/**
 * Provides the aspect ratio of the current asset dimensions.
 *
 * @return the width / height ratio of the asset
 */
fun aspectRatio(width: Int, height: Int) =
    if (height == 0) 0.0f else width.toFloat() / height.toFloat()
