/*
 * Text from a CDATA field, read by Gson and turned into a SpannableStringBuilder by linkify during
 * postProcess. content() returns an empty builder until postProcess has run.
 */
package de.callemex.android.data.remote

import android.text.SpannableStringBuilder
import app.article.spans.SpannableContentSource
import de.callemex.android.data.remote.typeadapter.PostProcessable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Textinhalt aus dem CDATA-Abschnitt, aufbereitet als [SpannableStringBuilder].
 */
open class CharacterDataEntity : RichContentEntity(),
        SpannableContentSource,
        PostProcessable {

    @Expose
    @SerializedName("CDATA")
    private val cdata: String = ""

    var richContent: SpannableStringBuilder = SpannableStringBuilder()

    override fun content(): SpannableStringBuilder {
        return richContent
    }

    /**
     * Validity checks the raw CDATA string, not the processed richContent.
     */
    override fun isValid(): Boolean = cdata.isNotEmpty()

    override fun postProcess() {
        // Replaces the builder entirely, so any builder taken from content() earlier keeps its old
        // content.
        richContent = RichContentEntity.linkify(cdata)
    }

    companion object {
    }
}
