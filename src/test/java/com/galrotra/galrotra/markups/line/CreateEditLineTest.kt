/*
 * Builds CreateEditLineViewModel and CreateEditAreaViewModel from MainActivity's store and default
 * factory, with a mode passed under DEFAULT_ARGS_KEY as a fragment's arguments would reach them.
 * Each view model's exit flow is collected into a list before any action, and each event is
 * awaited by index: create, then edit, then delete. After each step the stored markup is read back
 * from the repository the view model exposes.
 */
package com.galrotra.galrotra.markups.line

import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.galrotra.MainActivity
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.markups.area.CreateEditAreaMode
import com.galrotra.galrotra.markups.area.CreateEditAreaViewModel
import com.galrotra.galrotra.markups.area.EditAreaMode
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn

/** Saves a line from the points sketched on the map, renames it and deletes it, through the screen's view model as Hilt builds it. */
@RunWith(RobolectricTestRunner::class)
class CreateEditLineTest {

    /**
     * The key keeps instances apart in the one store: the same key returns the existing view model
     * whatever mode is passed.
     */
    private fun MainActivity.lineViewModel(key: String, mode: CreateEditLineMode): CreateEditLineViewModel {
        val extras = MutableCreationExtras(defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf("mode" to mode)) }
        return ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, extras)[key, CreateEditLineViewModel::class.java]
    }

    /**
     * Collects on the view model's own scope, so events emitted after this call land in the list
     * in order.
     */
    private fun CreateEditLineViewModel.exits() = mutableListOf<CreateEditLineViewModel.ExitLineEvent>().also { list ->
        viewModelScope.launch { exit.collect { list += it } }
    }

    /**
     * Reduces points to coordinate pairs, so only latitude and longitude are compared.
     */
    private fun List<ONXPoint>.latLons() = map { it.latitude to it.longitude }

    @Test fun sketchedLineIsSavedRenamedAndDeleted() {
        val main = startSignedIn()
        val sketched = listOf(ONXPoint(45.5, -110.25), ONXPoint(45.52, -110.2), ONXPoint(45.55, -110.22))
        main.mapViewModel.setSketchingPoints(sketched)
        val blue = RGBAColor(0, 0, 255, 255)

        val create = main.lineViewModel("create", CreateLineMode())
        val createExits = create.exits()
        // Reads the points back from mapViewModel, so the line is built from what the map holds.
        create.setLinePoints(main.mapViewModel.sketchingPoints.value)
        create.colorClicked(blue)
        create.styleClicked(LineStyle.DASH)
        create.saveClicked("Ridge line", "Along the top")
        val uuid = waitFor("exit after save") { createExits.firstOrNull() }.line!!.uuid

        val stored = runBlocking { create.markupRepository.fetchMarkupForUUID(uuid).getOrThrow() } as Line
        assertEquals(listOf("user-1", "Ridge line", "Along the top"), listOf(stored.userUUID, stored.name, stored.notes))
        assertEquals(blue to LineStyle.DASH, stored.lineColor to stored.style)
        // Points come from fetchLinePoints, separately from the Line row fetched above.
        assertEquals(sketched.latLons(), runBlocking { create.markupRepository.fetchLinePoints(uuid).getOrThrow() }.latLons())

        // Edit: opens the stored line, renames it.
        val edit = main.lineViewModel("edit", EditLineMode(null, uuid))
        // edit.line stays null until the stored line loads; linePoints is read only after that.
        waitFor("stored line") { edit.line.value }
        assertEquals(sketched.latLons(), edit.linePoints.value.latLons())
        val editExits = edit.exits()
        // Notes are passed as null here; only the name is checked afterwards.
        edit.saveClicked("Ridge line north", null)
        waitFor("exit after edit") { editExits.firstOrNull() }
        assertEquals("Ridge line north", runBlocking { edit.markupRepository.fetchMarkupForUUID(uuid).getOrThrow() }.name)

        edit.deleteClicked()
        // The second event on the edit list is the delete exit, whose line is null.
        assertNull(waitFor("exit after delete") { editExits.getOrNull(1) }.line)
        // After delete, the line fetch yields a failed Result.
        assertTrue(runBlocking { edit.markupRepository.fetchMarkupForUUID(uuid) }.isFailure)
    }

    @Test fun sketchedAreaIsSavedAndDeleted() {
        val main = startSignedIn()
        // Same construction for areas: a null mode creates a new area, and EditAreaMode opens a
        // stored one.
        fun areaViewModel(key: String, mode: CreateEditAreaMode?): CreateEditAreaViewModel {
            val extras = MutableCreationExtras(main.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf("mode" to mode)) }
            return ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, extras)[key, CreateEditAreaViewModel::class.java]
        }
        val create = areaViewModel("create-area", null)
        val exits = mutableListOf<CreateEditAreaViewModel.ExitAreaEvent>().also { list -> create.viewModelScope.launch { create.exit.collect { list += it } } }
        create.setAreaPoints(listOf(ONXPoint(45.5, -110.25), ONXPoint(45.52, -110.2), ONXPoint(45.55, -110.22)))
        create.saveClicked("Meadow", null)
        val uuid = waitFor("exit after save") { exits.firstOrNull() }.area!!.uuid
        assertEquals("Meadow", (runBlocking { create.wrapperMarkupRepository.fetchMarkupForUUID(uuid).getOrThrow() } as Area).name)

        val edit = areaViewModel("edit-area", EditAreaMode(null, uuid))
        val editExits = mutableListOf<CreateEditAreaViewModel.ExitAreaEvent>().also { list -> edit.viewModelScope.launch { edit.exit.collect { list += it } } }
        waitFor("stored area") { edit.area.value }
        // Compares the second point, which the edit view model loaded from the stored area.
        assertEquals(ONXPoint(45.52, -110.2).let { it.latitude to it.longitude }, edit.areaPoints.value[1].let { it.latitude to it.longitude })
        edit.deleteClicked()
        // This edit view model's first exit is the delete, and it carries no area.
        assertNull(waitFor("exit after delete") { editExits.firstOrNull() }.area)
        // Gone, or kept marked deleted for the sync to delete it on the server.
        assertTrue(runBlocking { edit.wrapperMarkupRepository.fetchMarkupForUUID(uuid) }.getOrNull()?.isDeleted != false)
    }
}
