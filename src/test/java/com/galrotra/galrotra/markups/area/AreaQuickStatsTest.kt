/*
 * Saves a square area through CreateEditAreaViewModel, opens it for edit and reads the Compose
 * texts of CreateEditAreaFragment, where each stat's value is the text right after its label. It
 * first waits for the stored area's values. It then replaces the map's sketching points with a
 * triangle and waits for both values to change.
 */
package com.galrotra.galrotra.markups.area

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.geometry.ONXPoint
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn

/** The area screen shows the area's size and perimeter, and follows the points as they are sketched. */
@RunWith(RobolectricTestRunner::class)
class AreaQuickStatsTest {

    /**
     * Returns the first ComposeView met depth-first in the view tree, or null.
     */
    private fun composeView(view: View?): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }

    @Test fun theEditScreenShowsTheAreaAndPerimeterOfTheSketch() {
        val main = startSignedIn()
        // A square of about 1.1 km a side, saved the way the area screen saves one.
        val extras = MutableCreationExtras(main.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf("mode" to null)) }
        val create = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, extras)["new-area", CreateEditAreaViewModel::class.java]
        val exits = mutableListOf<CreateEditAreaViewModel.ExitAreaEvent>().also { list -> create.viewModelScope.launch { create.exit.collect { list += it } } }
        // 0.01° of latitude is about 1.11 km and 0.014° of longitude at 45° about 1.10 km, so the
        // perimeter is near 4.43 km, or 2.75 miles.
        create.setAreaPoints(listOf(ONXPoint(45.0, -110.0), ONXPoint(45.0, -109.986), ONXPoint(45.01, -109.986), ONXPoint(45.01, -110.0)))
        create.saveClicked("Bench", null)
        val uuid = waitFor("saved") { exits.firstOrNull() }.area!!.uuid

        main.mainActivityViewModel.requestEditMarkup(PresentEditMarkupData(uuid, MarkupType.AREA))
        val screen = waitFor("area screen") { main.supportFragmentManager.fragments.filterIsInstance<CreateEditAreaFragment>().firstOrNull()?.let { composeView(it.view) } }
        // In the default (imperial) units, once the stored area is loaded.
        val area = "303.11 acres"
        val stats = waitFor("its stats") { composeTexts(screen).takeIf { "Area" in it && it[it.indexOf("Area") + 1] == area } }
        val perimeter = stats[stats.indexOf("Perimeter") + 1]
        // Only the number is checked, so the unit word after it may vary.
        assertTrue(stats.toString(), perimeter.startsWith("2.75 "))

        // A point taken off the sketch: the stats follow.
        main.mapViewModel.setSketchingPoints(listOf(ONXPoint(45.0, -110.0), ONXPoint(45.0, -109.986), ONXPoint(45.01, -109.986)))
        // Both values must differ from the square's, which shows the screen follows the sketching
        // points in mapViewModel rather than the stored area.
        waitFor("stats of the triangle") { composeTexts(screen).takeIf { it[it.indexOf("Area") + 1] != area && it[it.indexOf("Perimeter") + 1] != perimeter } }
    }
}
