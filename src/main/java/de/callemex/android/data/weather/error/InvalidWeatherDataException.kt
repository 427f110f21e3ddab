/*
 * An IllegalStateException subtype for invalid weather data, with an optional cause.
 */
package de.callemex.android.data.weather.error

class InvalidWeatherDataException(
  msg: String,
  cause: Throwable? = null,
) : IllegalStateException(msg, cause)
