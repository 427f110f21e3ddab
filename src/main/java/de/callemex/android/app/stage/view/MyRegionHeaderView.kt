/*
 * Header for the my-region stage, built on the rubric header. Its personalise action calls the
 * click callback's onVideoClick. The subtitle is cleared first and filled only when the view model
 * is a MyRegionViewModel.
 */
package de.callemex.android.app.stage.view

import android.content.Context
import android.util.AttributeSet
import de.callemex.android.core.myRegion.MyRegionViewModel
import app.stage2.StageViewModel2

class MyRegionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RubricHeaderView(context, attrs, defStyleAttr) {

    override fun getPersonaliseAction(): (() -> Unit)? {
        return { clickCallback?.onVideoClick(this) }
    }

    override fun updateViewModel(viewModel: StageViewModel2?) {
        super.updateViewModel(viewModel)
        subtitle = null

        val myRegionViewModel = viewModel as? MyRegionViewModel
        if (myRegionViewModel != null) {
            subtitle = myRegionViewModel.subtitle.get()
        }
        super.updateViewModel(viewModel)
    }
}
