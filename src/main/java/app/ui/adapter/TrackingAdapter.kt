/*
 * Adapter that builds view holders through a chain of factories, passing the current consent
 * state, subscription and tracking source to epaper adapter factories. Other factories get only
 * the parent and view type. Factories run in list order, and the first holder whose view model is
 * not a ContentViewModel is returned. updateConsent changes the values that later
 * onCreateViewHolder calls hand out.
 */
package app.ui.adapter

import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import android.view.ViewGroup
import app.access.PermissionState
import app.link2.ItemViewFactory
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import epaper.EpaperActions
import epaper.EpaperAdapterFactory
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class TrackingAdapter(
  private val clickCallback: EpaperActions,
  viewFactories: List<ItemViewFactory>,
) : ViewFactoryAdapter(viewFactories) {
  /**
   * Until updateConsent runs, holders get an empty source, DENIED consent and a default
   * subscription.
   */
  private var trackingSource = ""
  var consentState = PermissionState.DENIED
    private set
  private var subscription: Subscription = DefaultSubscription.CREATOR.createDefault()

  /**
   * Same selection as ClickableAdapter: each factory before the stop point builds a discarded
   * holder. An empty factory list leaves the lateinit unset, and reading it throws.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
    lateinit var viewHolder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>

    for (itemViewFactory in viewFactories) {
      viewHolder = if (itemViewFactory is EpaperAdapterFactory) {
        itemViewFactory.createAdapterViewHolder(
          clickCallback = clickCallback,
          permissionState = consentState,
          subscription = subscription,
          parent = parent,
          trackingSource = trackingSource,
          viewType = viewType,
        )
      } else {
        itemViewFactory.createViewHolder(parent, viewType)
      }

      // Stop at the first factory whose view holder does not carry a ContentViewModel
      if (viewHolder.viewModel !is ContentViewModel) break
    }

    return viewHolder
  }

  /**
   * A null argument resets its field to the starting default, so updateConsent(null, null, null)
   * restores DENIED, a new default subscription and an empty source. The method does not recreate
   * or rebind any holder; only holders created afterwards through onCreateViewHolder receive the
   * new values.
   */
  fun updateConsent(state: PermissionState?, subscription: Subscription?, source: String?) {
    trackingSource = source ?: ""
    consentState = state ?: PermissionState.DENIED
    this.subscription = subscription ?: DefaultSubscription.CREATOR.createDefault()
  }
}
