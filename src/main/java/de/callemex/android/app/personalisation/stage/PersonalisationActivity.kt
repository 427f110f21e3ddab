/*
 * Hosts the personalisation screen. It takes a stage id from its launch intent, binds the view
 * model's items to a RecyclerView and dispatches a page event on creation. When it finishes, it
 * returns RESULT_SAVED if the view model's configuration has an activated state and RESULT_OK
 * otherwise. Before returning RESULT_SAVED, it sends a leave event listing the labels of the
 * activated items. Back and Up first start the navigator's intent when this activity is the task
 * root, so another screen opens before this one closes.
 */
package de.callemex.android.app.personalisation.stage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityPersonalisationBinding
import app.stage.StageAdapter
import app.stage.StageClickCallback
import app.stage.StageRepository
import app.stage.StageViewHolderFactory
import app.events.LabelledContentEvent
import app.events.ContentEvent as PageInfo
import app.ui2.DividerItemDecoration2
import app.util3.noId
import de.callemex.MeinKlub.R
import javax.inject.Inject
import torbetix.TorbeTixItem

class PersonalisationActivity : PersonalisationActivityHolder<HomeStageConfigurationViewModel, ActivityPersonalisationBinding>() {

    @Inject
    internal lateinit var personalisationViewFactory: StageViewHolderFactory
    @Inject
    internal lateinit var personalisationRepository: StageRepository
    @Inject
    internal lateinit var clickCallback: StageClickCallback

    private var stageId = Int.noId

    override val viewModel: HomeStageConfigurationViewModel by viewModels()

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        stageId = intent?.extras?.getInt(KEY_STAGE_ID) ?: Int.noId
    }

    override fun finish() {
        // trackLeave runs inside the run block, so the leave event is sent only with RESULT_SAVED.
        // Either way, an empty Intent is returned as data.
        setResult(if (viewModel.isLastPage) run {
            trackLeave()
            RESULT_SAVED
        } else RESULT_OK, Intent())
        super.finish()
    }

    override fun onBackPressed() {
        if (isTaskRoot) startActivity(navigator.createIntent(this))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.headerBinding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        title = getString(R.string.personalisation)
        // The same companion instance is dispatched on every onCreate, including after the
        // activity is recreated.
        trackingManager.dispatchEvent(pageInfo)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (isTaskRoot) startActivity(navigator.createIntent(this))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupViews() {
        val layoutManager = LinearLayoutManager(this)
        // The binding is created here, so the later assignments to it depend on this line running
        // first.
        binding = ActivityPersonalisationBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(DividerItemDecoration2(this, leftPadding = 40))
        binding.adapter = StageAdapter(clickCallback, listOf(personalisationViewFactory))
        binding.executePendingBindings()
        binding.stageViewModel = viewModel
    }

    fun trackLeave() {
        val labels = ArrayList<String>()
        // Only TorbeTixItem entries are checked, so the leading holder item is skipped. For
        // example, activated labels A and C are sent as the string "[A, C]".
        viewModel.itemsLiveData.value?.forEach {
            if (it is TorbeTixItem) {
                if (it.state == TorbeTixItem.ItemState.ACTIVATED) labels.add(it.label)
            }
        }
        trackingManager.dispatchEvent(LabelledContentEvent("leave_personalization_home", "personalization/home", "$labels"))
    }

    companion object {
        /**
         * This must match the key HomeStageConfigurationViewModel reads from its SavedStateHandle.
         */
        private const val KEY_STAGE_ID = "_personalisation_stage_id_key"

        // Result code reported when the stage configuration has activated states
        const val RESULT_SAVED = 6001
        val pageInfo = PageInfo("home_personalization", "personalization/home")
        /**
         * A caller that starts this intent for a result gets back RESULT_SAVED or RESULT_OK from
         * finish.
         */
        fun createIntent(context: Context, stageId: Int): Intent {
            val intent = Intent(context, PersonalisationActivity::class.java)
            intent.putExtra(KEY_STAGE_ID, stageId)
            return intent
        }
    }
}
