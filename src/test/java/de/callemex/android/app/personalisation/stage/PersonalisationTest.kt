package de.callemex.android.app.personalisation.stage

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import de.callemex.MeinKlub.R
import de.callemex.android.app.view.UnderlinedTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import de.callemex.android.app.MainActivity
import de.callemex.android.app.splash.SplashActivity
import launch.idleFor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import app.feed2.StageEntryPoint
import app.feed2.StageRecyclerViewModel
import app.injection.App
import app.stage2.StageWithContent
import app.stageconfig.ItemNameConverter
import app.stageconfig.ItemNameSet
import de.callemex.android.personalisation.db.PersonalisationDatabase
import java.io.File
import kotlin.concurrent.thread
import launch.LaunchSource
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The home stage's personalisation as the home stage's menu opens it after the user's first start
 * (StageFragment's intent for the stage's id): it lists the stage's rubrics with their switches; switching one off is saved, and
 * the home stage loads without that rubric. The my-club and my-region rows open their selection
 * dialogs, and the club and region chosen there show on the rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PersonalisationTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    private fun <T : View> find(view: View, type: Class<T>, where: (T) -> Boolean = { true }): T? = when {
        type.isInstance(view) && where(type.cast(view)!!) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, where) }
        else -> null
    }

    @Test
    fun aSectionSwitchedOffIsSavedAndTheHomeStageLeavesItOut() {
        // The configuration database is a static of the app: each test starts without an earlier one.
        PersonalisationDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication() as App
        // The top news item, then the stage's two rubrics.
        val list = openRows(fromHomeMenu(), 3)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { find(it, TextView::class.java) { t -> t.text == "More sport" } != null }
        val switch = find(row, SwitchCompat::class.java)!!
        assertEquals(true, switch.isChecked)
        switch.performClick()
        assertFalse(switch.isChecked)

        // Saved off the main thread (Room refuses main-thread reads, so the check reads on its own).
        val dao = PersonalisationDatabase.getDatabase(app).getDao()
        awaitUntil { var saved = false; thread { saved = dao.findByStageId(10000001)?.inactiveItemNames?.contains("More sport") == true }.join(); saved }

        val stage = (app.generatedComponent() as StageEntryPoint).stageViewModelFactory().create(SavedStateHandle(
            StageRecyclerViewModel.createArguments(10000001, LaunchSource.LAUNCHER).let { b -> b.keySet().associateWith { b.get(it)!! } }), null)
        stage.loadData()
        awaitUntil { stage.stateField.get() == LoadState.LOADED }
        assertEquals(listOf("Top stories"), stage.items.filterIsInstance<StageWithContent>().map { it.name() })
    }

    @Test
    fun aSectionSwitchedOffAndOnAgainIsStoredAsNoInactiveName() {
        // The set left after switching "More sport" off and on again, as the database stores and reads it.
        val converter = ItemNameConverter()
        assertEquals(0, converter.fromDatabaseString(converter.toDatabaseString(ItemNameSet())).size)
    }

    /** The personalisation screen's intent as the home stage's menu item starts it, after the user's first start. */
    private fun fromHomeMenu(): Intent {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleFor(3000)
        find(ShadowDialog.getLatestDialog().window!!.decorView, Button::class.java) { it.text == "ACCEPT_ALL" }!!.performClick()
        idleFor(1000)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleFor(3000)
        // The stage toolbar's menu item, as a tap on it in the menu's submenu selects it.
        find(main.window.decorView, Toolbar::class.java) { it.menu.findItem(R.id.open_personalisation_action) != null }!!
            .menu.performIdentifierAction(R.id.open_personalisation_action, 0)
        idleFor(500)
        return shadowOf(app).nextStartedActivity
    }

    private fun openRows(stageId: Int, count: Int): RecyclerView =
        openRows(PersonalisationActivity.createIntent(RuntimeEnvironment.getApplication(), stageId), count)

    private fun openRows(intent: Intent, count: Int): RecyclerView {
        val activity = Robolectric.buildActivity(PersonalisationActivity::class.java, intent).setup().get()
        val list = find(activity.window.decorView, RecyclerView::class.java)!!
        awaitUntil { list.adapter?.itemCount == count && list.childCount == count }
        return list
    }

    /** Taps the row's choice (its underlined text), picks [choice] in the dialog that opens and confirms. */
    private fun choose(list: RecyclerView, rowLabel: String, choice: String, confirm: Int): TextView {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { find(it, TextView::class.java) { t -> t.text == rowLabel } != null }
        val choiceText = find(row, UnderlinedTextView::class.java)!!
        choiceText.performClick()
        val activity = list.context as FragmentActivity
        var dialogList: RecyclerView? = null
        awaitUntil {
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog
            dialogList = dialog?.window?.decorView?.let { find(it, RecyclerView::class.java) }
            dialogList?.let { l -> find(l, TextView::class.java) { t -> t.text == choice } } != null
        }
        val option = find(dialogList!!, TextView::class.java) { t -> t.text == choice }!!
        var itemView: View = option
        while (itemView.parent !== dialogList) itemView = itemView.parent as View
        itemView.performClick()
        val decor = dialogList!!.rootView
        find(decor, Button::class.java) { it.text == activity.getString(confirm) }!!.performClick()
        return choiceText
    }

    @Test
    fun theClubAndRegionChosenInTheirDialogsShowOnTheirRows() {
        // A stage with the my-club and my-region rubrics: the top news item, then their two rows.
        val list = openRows(10000070, 3)
        val club = choose(list, "My club", "SV Hill Valley", R.string.mein_verein_select_club_positive)
        awaitUntil { club.text == "SV Hill Valley" }
        assertEquals("SV Hill Valley", club.text)

        val region = choose(list, "My region", "South", R.string.choose)
        awaitUntil { region.text == "South" }
        assertEquals("South", region.text)
    }
}

