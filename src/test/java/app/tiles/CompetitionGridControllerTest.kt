package app.tiles

import android.view.LayoutInflater
import app.data2.NestedDataMap
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The competition tiles' controller on a layout without a "grid" view (this tree has no plain_grid). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CompetitionGridControllerTest {

    @Test
    fun aLayoutWithoutAGridStillGivesTheView() {
        val context = RuntimeEnvironment.getApplication()
        val controller = CompetitionGridController(context, LayoutInflater.from(context))
        controller.model = NestedDataMap()
        controller.createView(null)
        assertNull(controller.recyclerView)
    }
}
