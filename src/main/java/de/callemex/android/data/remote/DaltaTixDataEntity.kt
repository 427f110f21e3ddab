/*
 * Wraps a feed URL and its competitions, drops every non-football competition on construction, and
 * stamps the creation time in milliseconds.
 */
package de.callemex.android.data.remote

import app.daltatix.DaltaTixData
import java.util.Calendar

data class DaltaTixDataEntity(
  override val url: String,
  val competitions: ArrayList<DaltaTixCompetitionEntity>
) : DaltaTixData {
  override val timestamp: Long

  init {
    // categories returns the same list object, so this filters the passed competitions list in
    // place.
    categories.removeAll { category -> !category.football }
    timestamp = Calendar.getInstance().timeInMillis
  }

  override val categories: ArrayList<DaltaTixCompetitionEntity>
    get() = competitions
}
