/*
 * Drives the offline maps tab end to end against an account server stub that maps the key "access"
 * to user-1. The test creates a map through the view model's repository, attaches the tab and
 * waits until the list's Compose rows show the map. It then opens the row's overflow dialog and
 * picks Edit by matching each adapter item's text. On the edit screen it waits for the stored
 * title, types a new one and saves. Each check polls visible state: first the edit screen closing,
 * then the list row, then what serverMaps(server) reports.
 */
package com.galrotra.galrotra.offline

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.galrotra.data.offline.OfflineMap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.databinding.FragmentEditOfflineMapV3Binding
import com.galrotra.galrotra.databinding.FragmentOfflineMapsV2Binding
import com.galrotra.galrotra.offline.edit.EditOfflineMapV2Fragment
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Renaming a saved offline map: the tab's row overflow offers Edit, which opens the edit screen with the map's name;
 * a new name saved there shows in the tab and reaches the offline maps service.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapRenameTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Any key other than "access" gets null from the lambda, and use closes the server when the
     * block ends, also when an assertion throws.
     */
    @Test fun aSavedOfflineMapIsRenamed(): Unit = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val main = startWithOfflineMaps(server)
        // The repository comes from the activity's OfflineMapsViewModel, so the map is stored
        // through the app's own repository.
        val repository = ViewModelProvider(main)[OfflineMapsViewModel::class.java].offlineMapRepository
        // runBlocking lets the suspend create finish before the tab is added, so the tab's first
        // load can already include the map.
        runBlocking { repository.createOfflineMap("user-1", "Elk camp", "", "_p~iF~ps|U_ulLnnqC_mqNvxq`@", OfflineMap.DetailLevel.MEDIUM) }

        val tab = OfflineMapsV2Fragment.newInstance()
        // commitNow attaches the fragment synchronously, so requireView on the next line has a
        // view to bind.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = FragmentOfflineMapsV2Binding.bind(tab.requireView()).fragmentOfflineMapsV2Recyclerview
        // Only ComposeView children count as rows, and each row's first text is taken as its name;
        // other children are skipped.
        fun rows() = (0 until list.childCount).mapNotNull { list.getChildAt(it) as? ComposeView }.map { composeTexts(it).first() }
        // waitFor retries until its lambda returns non-null, and takeIf turns a list that doesn't
        // match yet into null.
        waitFor { rows().takeIf { it == listOf("Elk camp") } }

        tap(main, main.getString(R.string.offline_map_more_options))
        val options = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Edit is found by its text rather than by a fixed position, and first throws if the
        // dialog has no such item.
        val edit = (0 until options.listView.adapter.count).first { options.listView.adapter.getItem(it) == main.getString(R.string.offline_map_option_edit) }
        options.listView.performItemClick(null, edit, 0)

        val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<EditOfflineMapV2Fragment>().firstOrNull()?.view }
        val binding = FragmentEditOfflineMapV3Binding.bind(screen)
        val title = binding.editOfflineMapTitle.editableTitleEditText
        // Waits until the loaded name is in the field before replacing it, so the typed text isn't
        // set before the stored title arrives.
        waitFor { title.text?.toString()?.takeIf { it == "Elk camp" } }
        title.setText("Elk camp north")
        binding.editOfflineMapSaveButton.performClick()

        // The edit screen leaving the fragment manager is the sign that the save step has
        // finished.
        waitFor { main.supportFragmentManager.fragments.none { it is EditOfflineMapV2Fragment }.takeIf { it } }
        waitFor { rows().takeIf { it == listOf("Elk camp north") } }
        // The server is polled on its own, since its list can change later than the tab's rows;
        // the assert after it repeats the check for a clear failure.
        waitFor { serverMaps(server).takeIf { it == listOf("Elk camp north") } }
        assertEquals(listOf("Elk camp north"), serverMaps(server))
    }
}
