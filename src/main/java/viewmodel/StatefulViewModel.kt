package viewmodel

import androidx.databinding.ObservableField
import app.util2.ConnectivityChecker
import app.util3.failureReasonFor
import de.callemex.android.data.lean.model.BaseModel
import logging.Logger

/**
 * A class that loads [MODEL]s provided by an arbitrary source. It provides a link so that a
 * [androidx.fragment.app.Fragment] can display sufficient in-flow feedback to the user (e.g.
 * displaying a progress overlay to signal that the app is waiting on data). It also features
 * connectivity checks to be able to provide error messages in the case that data loading fails.
 */
abstract class StatefulViewModel<MODEL : BaseModel>(private val netUtils: ConnectivityChecker) : BaseViewModel<MODEL>(), Loadable {
  /**
   * Starts IDLE. In this class only setState and onError change it.
   */
  private val stateFieldValue = ObservableField(LoadState.IDLE)

  open val stateField: ObservableField<LoadState> get() {
    return stateFieldValue
  }

  /**
   * Writes through stateField, so an override of it also receives these writes.
   */
  fun setState(newState: LoadState) {
    stateField.set(newState)
  }

  /**
   * Handles a loading error: logs it, cancels the job, clears the subscriptions and sets the
   * failed state depending on the connectivity.
   * @param error the error that occurred
   */
  open fun onError(error: Any) {
    Logger.error(
      "Failed to load Model Error: $error"
    )
    if (job != null) {
      job!!.cancel()
    }
    disposables.clear()
    // The failure value depends on connectivity at the moment the error is handled, not when
    // loading began.
    stateField.set(failureReasonFor(netUtils))
  }
}
