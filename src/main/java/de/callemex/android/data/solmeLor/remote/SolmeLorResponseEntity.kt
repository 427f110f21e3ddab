/*
 * Top-level Gson-mapped response holding the team, its buttons and its matches, with equality over
 * those three nullable fields.
 */
package de.callemex.android.data.solmeLor.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

internal class SolmeLorResponseEntity {

    @Expose
    @SerializedName("team")
    val team: SolmeLorTeamResponseEntity? = null

    @Expose
    @SerializedName("buttons")
    val buttons: ArrayList<SolmeLorButtonEntity>? = null

    @Expose
    @SerializedName("matches")
    val matches: ArrayList<SolmeLorMatchEntity>? = null

    /**
     * Lists compare element by element. Buttons compare by value through their equals, and matches
     * compare by identity, since the match entity does not override equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolmeLorResponseEntity) return false
        if (team != other.team) return false
        if (buttons != other.buttons) return false
        if (matches != other.matches) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, and the three hashes combine with multiplier 31 in field
        // order.
        return ((team?.hashCode() ?: 0) * 31 + (buttons?.hashCode() ?: 0)) * 31 + (matches?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SolmeLorResponseEntity(team=$team, buttons=$buttons, matches=$matches)"
    }
}
