/*
 * Gson maps one competition record from the feed (sport, name, logo and match list) onto the
 * DaltaTixCategory contract; sportName stays private and only feeds the football check.
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.daltatix.DaltaTixCategory

/**
 * Gson does not enforce Kotlin nullability, so a missing key can leave a non-null field holding
 * null; only iconUrl is declared nullable.
 */
data class DaltaTixCompetitionEntity(
  @SerializedName("competition_id")
  @Expose
  override val id: String,
  @SerializedName("sport_name")
  @Expose
  private val sportName: String,
  @SerializedName("competition_name")
  @Expose
  override val name: String,
  @SerializedName("competition_logo")
  @Expose
  override val iconUrl: String?,
  @SerializedName("matches")
  @Expose
  override val matches: ArrayList<DaltaTixMatchEntity>
) : DaltaTixCategory {
  /**
   * Exact, case-sensitive match. DaltaTixDataEntity keeps only competitions where this is true.
   */
  val football: Boolean
    get() = "Fußball" == sportName
}
