/*
 * Asks ForceUpdateManager whether the running Android SDK level is still supported and copies the
 * result into observable fields for data binding. loadData subscribes, and setModel fills the
 * fields before handing the model to the base class.
 */
package de.callemex.android.app.update

import android.os.Build
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.forceupdate.ForceUpdateManager
import app.forceupdate.ForceUpdateModel
import javax.inject.Inject
import logging.Logger
import viewmodel.BaseViewModel

class ForceUpdateViewModel @Inject constructor(private val updateManager: ForceUpdateManager) :
    BaseViewModel<ForceUpdateModel>() {

    val title = ObservableField<String>()
    val message = ObservableField<String>()
    val footer = ObservableField<String>()

    val unsupportedVersion = ObservableBoolean()

    override fun loadData() {
        // The subscription is kept in disposables so the base class can dispose it; errors are
        // only logged at debug level, and the fields keep their previous values.
        disposables.add(
            updateManager.checkForceUpdate(Build.VERSION.SDK_INT)
                .subscribe(this::setModel) { Logger.d(it) }
        )
    }

    override fun setModel(element: ForceUpdateModel) {
        title.set(element.supportEmailAddress)
        message.set(element.supportPhoneNumber)
        footer.set(element.updateMessage)

        // Only UNSUPPORTED_APP_VERSION sets the flag; every other state clears it, so a later load
        // resets an earlier true.
        when (element.supportState) {
            ForceUpdateManager.UpdateSupportState.UNSUPPORTED_APP_VERSION -> unsupportedVersion.set(true)
            else -> unsupportedVersion.set(false)
        }

        // Called last, so the fields are already filled when the base class takes the model.
        super.setModel(element)
    }
}
