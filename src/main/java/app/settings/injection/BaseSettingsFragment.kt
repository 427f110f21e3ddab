/*
 * Runs a preference screen inflated from settings_preferences, where the club, region and weather
 * rows show summaries and, with the push row, react to taps. onCreateView starts the club and
 * region subscriptions, binds the click handlers, fills the summaries and hides the
 * weather-category row. Every Rx subscription goes into one CompositeDisposable, so view teardown
 * cancels them together. The injected fields are first read in onCreateView, so they must be set
 * before the view is built.
 */
package app.settings.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.location.WeatherSource
import app.solmelor.SolmeLorViewModel
import app.push.PushSettingMainFragment
import app.region.RegionRepository
import app.stage.StageClickCallback
import app.weather.SearchDialogController
import de.callemex.MeinKlub.R
import de.callemex.android.core.tracking.TrackingManager
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import personalisation.AdjustableTypes
import io.reactivex.disposables.CompositeDisposable

abstract class BaseSettingsFragment : HiltPreferenceFragment() {

    companion object

    /**
     * Subscriptions are handed to this holder, cleared together in onDestroyView and disposed in
     * onDestroy.
     */
    private val disposables: CompositeDisposable by lazy<CompositeDisposable> {
        CompositeDisposable()
    }

    /**
     * This preference and the next three are found by key on first access and then cached. Each is
     * null when the inflated XML lacks the key, and every caller uses ?. so a missing row is
     * skipped.
     */
    private val myClubPreference: Preference? by lazy<Preference?> {
        findPreference(getString(R.string.settings_key_select_my_club))
    }

    private val myRegionPreference: Preference? by lazy<Preference?> {
        findPreference(getString(R.string.settings_key_select_my_region))
    }

    private val pushPreference: Preference? by lazy<Preference?> {
        findPreference(getString(R.string.settings_key_push))
    }

    private val weatherPreference: Preference? by lazy<Preference?> {
        findPreference(getString(R.string.settings_key_change_weather_location))
    }

    /**
     * Open so that subclasses can change the bindings. Each listener returns true to mark the
     * click as handled.
     */
    open fun bindClickListeners() {
        pushPreference?.setOnPreferenceClickListener {
            openPushFragment()
            true
        }
        myClubPreference?.setOnPreferenceClickListener {
            openClubSelection()
            true
        }
        weatherPreference?.setOnPreferenceClickListener {
            openWeatherSelection()
            true
        }
        myRegionPreference?.setOnPreferenceClickListener {
            openRegionSelection()
            true
        }
    }

    fun refreshMyClub() {
        // Subscribes with no consumer, so emitted teams are dropped here. The subscription stays
        // live until disposables is cleared.
        disposables.add(myClubViewModel.observeSelectedTeam().subscribe())
    }

    private fun setMyClubSummary(name: String?) {
        // A null name leaves a single space as the summary.
        myClubPreference?.summary = name ?: " "
    }

    /**
     * Each click adds another subscription, and all of them stay live until onDestroyView.
     */
    fun openClubSelection() {
        disposables.add(myClubViewModel.observeSelectedTeam().subscribe {
            setMyClubSummary(it.name)
        })
        // The summary subscription is set up before the selection flow starts, so a team chosen
        // there can reach setMyClubSummary if observeSelectedTeam emits it.
        personalisationClickCallback.applyContextAdjustment(
            requireContext(),
            AdjustableTypes.myClubType
        )
    }

    private fun openRegionSelection() {
        personalisationClickCallback.applyContextAdjustment(
            requireContext(),
            AdjustableTypes.myRegionType
        )
    }

    private fun openWeatherSelection() {
        // The activity is read once into a local, so the null check and the dialog call see the
        // same value. When the fragment is detached, nothing is subscribed.
        val activity: FragmentActivity? = this.activity
        if (activity != null) {
            disposables.add(
                weatherSelector.createSearchDialog(activity)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateWeatherSummary(it.name)
                    })
        }
    }

    private fun openPushFragment() {
        if (this.activity == null) {
            return
        }
        // Sends the single process-wide shared instance as the tracking event, and only while an
        // activity is attached.
        trackingManager.dispatchEvent(shared)
        val activity: FragmentActivity? = this.activity
        if (activity == null) {
            return
        }
        activity.getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, PushSettingMainFragment(), "push")
            .addToBackStack("push")
            .commit()
    }

    fun updateWeatherSummary(name: String? = null) {
        // An explicit name wins. Otherwise the summary is the current repository entry's name, or
        // a single space if there is none. The no-argument call in onCreateView takes this
        // fallback path.
        weatherPreference?.summary = name ?: weatherRepository.getCurrent()?.name ?: " "
    }

    private fun observeRegion() {
        disposables.add(
            myRegionRepository.observeRegionChanged().subscribe { regionChanged ->
                if (regionChanged) {
                    setMyRegionSummary()
                }
            })
    }

    private fun setMyRegionSummary() {
        myRegionPreference?.summary = myRegionRepository.selectedName
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Runs before onCreateView, so the preferences exist when the lookups and summary writes
        // there happen.
        addPreferencesFromResource(R.xml.settings_preferences)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)!!
        refreshMyClub()
        bindClickListeners()
        updateWeatherSummary()
        observeRegion()
        // Each data emission sets the club summary, and a null data gives a single-space summary.
        disposables.add(myClubViewModel.observeData().subscribe {
            setMyClubSummary(it.data?.name)
        })
        setMyRegionSummary()
        val targetPreference: Preference? = findPreference(getString(R.string.settings_key_select_my_weather_cat))
        if (targetPreference != null) {
            targetPreference.setVisible(false)
        }
        return view
    }

    override fun onDestroyView() {
        // clear, rather than dispose, keeps the container usable, so a view recreated for the same
        // fragment can add new subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * These fields are lateinit, so reading one before injection throws.
     */
    @Inject
    lateinit var myRegionRepository: RegionRepository

    @Inject
    lateinit var personalisationClickCallback: StageClickCallback

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var myClubViewModel: SolmeLorViewModel

    @Inject
    lateinit var weatherSelector: SearchDialogController

    @Inject
    lateinit var weatherRepository: WeatherSource
}
