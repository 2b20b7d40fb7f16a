/*
 * Checks how the offline maps tab orders its rows. The test creates two maps through the view
 * model's repository and attaches the tab. By default the later-created "Bear lake" is listed
 * above "Aspen ridge". Setting the sort spinner to the NAME position changes the order to
 * alphabetical.
 */
package com.galrotra.galrotra.offline

import android.widget.Spinner
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.galrotra.data.offline.OfflineMap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.databinding.FragmentOfflineMapsV2Binding
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offline maps tab lists the newest map first; choosing the name order in its sort row lists them by name.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapSortTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun theTabSortsItsMapsByTheChosenOrder(): Unit = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val main = startWithOfflineMaps(server)
        val repository = ViewModelProvider(main)[OfflineMapsViewModel::class.java].offlineMapRepository
        runBlocking {
            repository.createOfflineMap("user-1", "Aspen ridge", "", "_p~iF~ps|U_ulLnnqC_mqNvxq`@", OfflineMap.DetailLevel.MEDIUM)
            // The short sleep gives the second map a later creation time than the first, so the
            // newest-first order is decided and not a tie.
            Thread.sleep(5)
            repository.createOfflineMap("user-1", "Bear lake", "", "_p~iF~ps|U_ulLnnqC_mqNvxq`@", OfflineMap.DetailLevel.MEDIUM)
        }

        val tab = OfflineMapsV2Fragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = FragmentOfflineMapsV2Binding.bind(tab.requireView()).fragmentOfflineMapsV2Recyclerview
        fun rows() = (0 until list.childCount).mapNotNull { list.getChildAt(it) as? ComposeView }.map { composeTexts(it).first() }
        // Newest first: Bear lake was created last.
        waitFor { rows().takeIf { it == listOf("Bear lake", "Aspen ridge") } }

        // The spinner sits inside the recycler view, so it is looked up through the list once
        // bound; its position is SortType.NAME.ordinal, which relies on the spinner's entries
        // following the enum's order.
        waitFor { list.findViewById<Spinner>(R.id.offline_maps_v2_sort_selector) }.setSelection(OfflineMapsViewModel.SortType.NAME.ordinal)
        // After the selection the rows are re-sorted by name, so Aspen ridge comes first.
        waitFor { rows().takeIf { it == listOf("Aspen ridge", "Bear lake") } }
        assertEquals(listOf("Aspen ridge", "Bear lake"), rows())
    }
}
