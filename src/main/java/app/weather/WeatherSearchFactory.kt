package app.weather

import app.location.LocationRepository
import app.location.WeatherSource
import app.personalisation.usecase.PersonalisationUseCase

/**
 * The default implementation used to generate search instances when needed in other parts of the application.
 *
 * @see LocationRepository
 */
class WeatherSearchFactory {

    /**
     * Creates and returns a new search used to observe weather changes in a single instance.
     * @param repository The source providing all weather information necessary.
     * @param getWeatherAssets The use case loading the weather assets.
     * @return The new instance with it's weather and asset subjects.
     *
     * @see WeatherSource
     * @see LocationRepository
     */
    fun createSearch(repository: WeatherSource, getWeatherAssets: PersonalisationUseCase): LocationRepository {
        // Every call returns a new instance, and each one starts its own asset load when it is
        // constructed.
        return WeatherSearchImpl(repository, getWeatherAssets)
    }
}
