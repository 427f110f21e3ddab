/*
 * Implements LocationRepository by passing searches and the saving of the current area straight to
 * WeatherSource, and by pushing each weather result into a BehaviorSubject that keeps the latest
 * value. A failed weather load is replaced by an object whose isValid is false, so an error never
 * reaches weatherSubject. Each instance starts the assets use case once, in init, and puts its
 * attributes into a second BehaviorSubject.
 */
package app.weather

import app.gallery.ImageContent
import app.location.AreaInfo
import app.location.LocationList
import app.location.LocationMetrics
import app.location.LocationRepository
import app.location.SavedLocation
import app.location.WeatherSource
import app.personalisation.usecase.PersonalisationUseCase
import app.usecase2.ObserverAdapter
import app.usecase2.Result
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import schedulers.SchedulerProvider
import io.reactivex.disposables.Disposable

/**
 * Searches areas through the repository, stores the chosen area and publishes its current weather.
 * The flavors are loaded from the assets once when the instance is created.
 *
 * @see WeatherSource
 * @see Weather
 * @see LocationRepository
 */
internal class WeatherSearchImpl(private val repository: WeatherSource,
                                 getAssets: PersonalisationUseCase) : LocationRepository {

    private val weatherSubject = BehaviorSubject.create<SavedLocation>()
    private val flavorsSubject = BehaviorSubject.create<Map<String, ImageContent.ImageStyle>>()
    private val emptyWeather = EmptyWeather()

    init {
        getAssets.execute(object : ObserverAdapter<LocationMetrics>() {

            override fun onSuccess(data: LocationMetrics) {
                flavorsSubject.onNext(data.attributes)
            }
        })
    }

    override fun searchLocations(query: String): Single<Result<List<AreaInfo>, LocationList>> {
        return repository.searchLocations(query)
    }

    override fun subscribeWeather(location: AreaInfo): Disposable {
        // Each call opens its own subscription on the io scheduler. The caller owns the returned
        // Disposable, and updates keep arriving until it is disposed.
        return repository.observeCurrentWeather(location)
                .flatMapObservable { Observable.just(it) }
                .subscribeOn(SchedulerProvider.io())
                .onErrorReturnItem(emptyWeather)
                .subscribe { weatherSubject.onNext(it) }
    }

    override fun saveArea(area: AreaInfo) {
        repository.setCurrent(area)
    }

    /**
     * Sent in place of an error, and its isValid of false marks the weather as unavailable.
     */
    private class EmptyWeather : SavedLocation {

        override fun isValid(): Boolean {
            return false
        }
    }
}
