/*
 * Drives the area edit flow end to end. An area is saved through CreateEditAreaViewModel, built
 * from the activity's own factory. It is then opened for edit through mainActivityViewModel, and
 * the fragment's line-weight list is found in its view tree, clicked and saved. Each step after a
 * trigger polls with waitFor, so the order is fixed: the uuid from the first exit event is needed
 * before the edit request, and the list must show the stored weight before the click.
 */
package com.galrotra.galrotra.markups.area

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.markups.LineTypeItemAdapterV2
import com.galrotra.galrotra.markups.LineTypeListItem
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The area screen lists the line weights, the area's own selected; the one picked is saved with the area and drawn so. */
@RunWith(RobolectricTestRunner::class)
class AreaLineWeightTest {

    /**
     * Searches depth-first for the first RecyclerView backed by LineTypeItemAdapterV2. A
     * RecyclerView with another adapter matches the first branch and yields null, so its children
     * are not searched.
     */
    private fun weights(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view.takeIf { it.adapter is LineTypeItemAdapterV2 }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { weights(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Null unless exactly one weight item is selected, so the waits below keep polling while the
     * selection moves.
     */
    private fun RecyclerView.selected() =
        (adapter as LineTypeItemAdapterV2).currentList.filterIsInstance<LineTypeListItem.LineWeight>().singleOrNull { it.selected }?.lineWeight

    @Test fun aLineWeightPickedOnTheAreaScreenIsSaved() {
        val main = startSignedIn()
        val extras = MutableCreationExtras(main.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf("mode" to null)) }
        val create = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, extras)["new-area", CreateEditAreaViewModel::class.java]
        // The collector starts before saveClicked so the exit event that carries the saved area is
        // not missed.
        val exits = mutableListOf<CreateEditAreaViewModel.ExitAreaEvent>().also { list -> create.viewModelScope.launch { create.exit.collect { list += it } } }
        create.setAreaPoints(listOf(ONXPoint(45.0, -110.0), ONXPoint(45.0, -109.986), ONXPoint(45.01, -109.986)))
        create.saveClicked("Bench", null)
        val uuid = waitFor("saved") { exits.firstOrNull() }.area!!.uuid

        main.mainActivityViewModel.requestEditMarkup(PresentEditMarkupData(uuid, MarkupType.AREA))
        val list = waitFor("line weights") { main.supportFragmentManager.fragments.filterIsInstance<CreateEditAreaFragment>().firstOrNull()?.view?.let(::weights) }
        waitFor("the area's weight selected") { list.selected()?.takeIf { it == LineWeight.NORMAL } }
        // Uses THICK.ordinal as the adapter position, which holds only while the adapter lists the
        // weights first and in enum order.
        waitFor("thick in the list") { list.findViewHolderForAdapterPosition(LineWeight.THICK.ordinal)?.itemView }.performClick()
        waitFor("thick selected") { list.selected()?.takeIf { it == LineWeight.THICK } }

        tap(main, "Save")
        assertEquals(LineWeight.THICK, waitFor("saved thick") {
            // takeIf turns an older stored weight into null, so waitFor keeps polling until the
            // write lands.
            runBlocking { (main.markupRepository.fetchMarkupForUUID(uuid).getOrNull() as? Area)?.weight }?.takeIf { it == LineWeight.THICK }
        })
        // and the map draws it as saved
        waitFor("drawn thick") { main.markupRepository.getVisibleMarkups().value.firstOrNull { it.uuid == uuid && (it as Area).weight == LineWeight.THICK } }
    }
}
