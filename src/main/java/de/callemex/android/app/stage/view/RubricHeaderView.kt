package de.callemex.android.app.stage.view

import android.content.Context
import android.util.AttributeSet
import app.stage2.StageViewModel2
import app.stage2.StageWithContent
import app.stage.widget.RubricHeaderView2

/**
 * This class defines the extended UI used in the RubricHeaderView2
 */
open class RubricHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RubricHeaderView2<StageWithContent, StageViewModel2>(context, attrs, defStyleAttr) {

    /**
     * This method returns the rubric this Header represents.
     * @return the rubric name
     */
    override fun getRubricId(): String? {
        // Null while no viewModel is bound.
        return viewModel?.getName()
    }

    /**
     * Updates all information of the header which are related to the rubric after the rubric
     * has been changed.
     *
     * @param viewModel the model used to be the data from
     */
    override fun updateViewModel(viewModel: StageViewModel2?) {
        super.updateViewModel(viewModel)

        // A null model leaves the previously set link in place.
        if (viewModel != null) {
            // Copy link
            link = viewModel.getLink()
        }
    }
}
