/*
 * Area that Gson parses from plz and name and exposes as an AreaInfo whose id is the plz, with an
 * empty string standing in for either value when it is null.
 */
package weather

import app.location.AreaInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ForecastAreaEntity(@SerializedName("plz") @Expose private val _zip: String?,
                                  @SerializedName("name") @Expose private val _name: String?) : AreaInfo {
    override val name: String
        get() = _name ?: ""
    override val id: String
        get() = _zip ?: ""

    /**
     * Equality compares the raw nullable fields, so a null plz and an empty plz give the same id
     * but are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForecastAreaEntity) return false

        if (_zip != other._zip) return false
        if (_name != other._name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _zip?.hashCode() ?: 0
        result = 31 * result + (_name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ForecastAreaEntity(_zip=$_zip, _name=$_name)"
    }
}
