/*
 * Defines a factory that creates adapter view holders for epaper items.
 */
package epaper

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.access.PermissionState
import de.callemex.android.core.subscription.Subscription
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel

interface EpaperAdapterFactory : ItemViewFactory {
    /**
     * Beyond the parent and view type, it receives the click callback, permission state,
     * subscription and a tracking source string. This lets each holder act on issues and report
     * where the action came from.
     */
    fun createAdapterViewHolder(clickCallback: EpaperActions, permissionState: PermissionState,
                            subscription: Subscription, parent: ViewGroup,
                            trackingSource: String, viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
}
