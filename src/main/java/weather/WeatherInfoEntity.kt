/*
 * Pairs a current reading with a list of untyped forecast elements and returns both unchanged
 * through LocationList.
 */
package weather

import app.location.LocationItem
import app.location.LocationList

/**
 * Holder für das aktuelle Wetter und die Höhen und Tiefen der Prognose für alle Tage.
 */
internal class WeatherInfoEntity(private val _current: LocationItem,
                                 private val _forecasts: List<Any>) : LocationList {

    override val current: LocationItem
        get() = _current

    override val forecasts: List<Any>
        get() = _forecasts

    override fun toString(): String {
        return "WeatherInfoEntity(_current=$_current, _forecasts=$_forecasts)"
    }

    /**
     * List equality checks elements one by one in order, so it relies on each element's own
     * equals, such as those of the entities in this package.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WeatherInfoEntity) return false

        if (_current != o._current) return false
        if (_forecasts != o._forecasts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _current.hashCode()
        result = 31 * result + _forecasts.hashCode()
        return result
    }
}
