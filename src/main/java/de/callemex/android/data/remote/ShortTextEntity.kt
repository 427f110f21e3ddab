/*
 * Turns the feed's HTML text into linkified spannedText during postProcess; the block is valid
 * only when that result is non-empty.
 */
package de.callemex.android.data.remote

import android.text.SpannableStringBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable
import app.text.SpannedTextSource

class ShortTextEntity : RichContentEntity(), SpannedTextSource, PostProcessable {
  @SerializedName("text")
  @Expose
  private var text: String? = null

  @SerializedName("layout")
  @Expose
  var layout: String? = null
    private set
  override var spannedText: SpannableStringBuilder = SpannableStringBuilder()
    private set

  override fun isValid(): Boolean {
    return spannedText.length > 0
  }

  override fun postProcess() {
    // Strips „ and “ quotes and opening p tags and turns each closing p into a line break before
    // linkifying; a null text stays null.
    spannedText = linkify(text
      ?.replace("\u201e", "")
      ?.replace("\u201c", "")
      ?.replace("<p>", "")
      ?.replace("</p>", "<br />"))
  }

  companion object
}
