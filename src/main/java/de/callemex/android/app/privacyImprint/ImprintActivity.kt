package de.callemex.android.app.privacyImprint

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ImprintBinding
import de.callemex.MeinKlub.R
import app.article.ArticleAdapter

/**
 * Activity that displays the imprint article.
 *
 * @property viewModel The [ImprintViewModel] that manages the data.
 * @property titleResId The resource id of the title string.
 * @property toolbar The toolbar of the activity.
 */
class ImprintActivity : Hilt_ImprintActivity() {

    // View model for ImprintActivity
    override val viewModel: ImprintViewModel by viewModels()

    /**
     * Read by BaseBindingActivity.onCreate to set the screen title.
     */
    override val titleResId get() = R.string.imprint

    /**
     * A getter, so binding is read only when the base onCreate asks for the toolbar. Binding must
     * be set by then or the toolbar lookup fails.
     */
    override val toolbar
        get() = binding.toolbarBinding.toolbar

    /**
     * Initializes the binding and sets up the RecyclerView.
     *
     * This function is responsible for inflating the binding instance,
     * giving the binding instance to the activity and setting up the
     * binding properties (layout manager, adapter, presenter and view model).
     */
    override fun setupBinding() {
        ImprintBinding.inflate(layoutInflater).apply {
            binding = this

            // Initialize the RecyclerView with a layout manager, adapter, view data binding state, and item data
            setLayoutManager(LinearLayoutManager(this@ImprintActivity))
            // articleViewFactory is lateinit in the base class and must be assigned before this
            // runs. The first read of presenter here builds the lazy presenter.
            setAdapter(ArticleAdapter(presenter, listOf(articleViewFactory)))
            executePendingBindings()
            setItemData(presenter)
            setViewState(viewModel)
        }
    }

    companion object {
        /**
         * Creates an [Intent] for this activity.
         *
         * @param context the context of the activity.
         * @return the [Intent] for the activity.
         */
        fun createIntent(context: Context) = Intent(context, ImprintActivity::class.java)
    }
}
