/*
 * Fills observable fields for an account screen from two sources. The SSO user flow sets loggedIn
 * and address. One ApiInfoRepository request fills name, email and phone through applyAccount.
 * loadData returns early if the view model already holds a disposable, so repeated calls do not
 * start a second Rx request or a second collector. Tracking events go straight to TrackingManager.
 */
package de.callemex.android.app.account

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.article2.ArticleContent
import app.sso.SSOAccountManager
import app.tracking.events.TrackingEvent
import de.callemex.android.core.tracking.TrackingManager
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import de.callemex.android.data.lean.model.BaseModel
import apiinfo.ApiInfoRepository
import schedulers.SchedulerProvider
import viewmodel.BaseViewModel

class MyAccountViewModel(
    private val apiInfoRepository: ApiInfoRepository,
    val accountManager: SSOAccountManager,
    private val trackingManager: TrackingManager
) : BaseViewModel<BaseModel>() {

    val name = ObservableField<String>()
    val email = ObservableField<String>()
    val phone = ObservableField<String>()
    val address = ObservableField<String>()
    val loggedIn = ObservableBoolean()

    override fun loadData() {
        // already subscribed
        if (disposables.size() > 0) {
            return
        }

        // The guard above counts only the Rx disposable added at the end of this method. This
        // coroutine is not tracked there, but it only starts on calls that get past the guard.
        viewModelScope.launch {
            // collectLatest cancels work on an earlier user when a new one is emitted, so the
            // fields follow the most recent user. Note that address is set from user.email.
            accountManager.observeUser(true).collectLatest { user ->
                loggedIn.set(user.isPasswordValid)
                address.set(user.email)
            }
        }

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the fields are set. On error the failure is only logged and name, email and phone
        // stay unchanged.
        apiInfoRepository.getApiInformation(
            true
        )
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { article -> applyAccount(article) },
                { Logger.d(it) }
            )
            .also { disposables.add(it) }
    }

    /**
     * Tracking events of the account screen go to the running trackers.
     */
    fun sendEvent(event: TrackingEvent) {
        trackingManager.dispatchEvent(event)
    }

    /**
     * This is the success handler of loadData's request, and it can also be called directly. Each
     * call overwrites all three fields, even with null values.
     */
    fun applyAccount(account: ArticleContent) {
        name.set(account.imageUrl)
        email.set(account.author)
        phone.set(account.label)
    }
}
