/*
 * With an account server that knows one user, the test creates two offline maps through the
 * repository. It then opens its own Room handle on the offline maps database to force the first
 * map into the downloading state. The offline maps tab is added, and the test waits until both
 * rows are composed so that the save tap has a row to reach. Saving must show the limit dialog and
 * leave the second map AVAILABLE, and the dialog's upgrade button must start PurchaseActivity.
 */
package com.galrotra.galrotra.offline

import android.widget.Button
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.db.OfflineMapDatabase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.databinding.FragmentOfflineMapsV2Binding
import com.galrotra.galrotra.nextStarted
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A basic member with a download under way who saves another offline map to the device gets the download limit
 * dialog instead of a second download; its upgrade opens the purchase screen.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapLimitDialogTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The server maps the token "access" to user-1 and every other token to null.
     */
    @Test fun aSecondDownloadOfABasicMemberShowsTheLimitDialog(): Unit = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val main = startWithOfflineMaps(server)
        val repository = ViewModelProvider(main)[OfflineMapsViewModel::class.java].offlineMapRepository
        // Both maps are created over this same encoded polyline.
        val polyline = "_p~iF~ps|U_ulLnnqC_mqNvxq`@"
        val elkCamp = runBlocking { repository.createOfflineMap("user-1", "Elk camp", "", polyline, OfflineMap.DetailLevel.LOW) }
        runBlocking { repository.createOfflineMap("user-1", "Ridge loop", "", polyline, OfflineMap.DetailLevel.LOW) }
        // Elk camp is downloading (a basic member's one download at a time).
        val db = Room.databaseBuilder(app, OfflineMapDatabase::class.java, "offline_maps.db").allowMainThreadQueries().build()
        runBlocking { db.offlineMapDao().forceDownloadState(elkCamp.id, "user-1", OfflineMap.Download.State.DOWNLOADING) }

        val tab = OfflineMapsV2Fragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = FragmentOfflineMapsV2Binding.bind(tab.requireView()).fragmentOfflineMapsV2Recyclerview
        // Reads the first text of each composed row and waits until the list shows two rows.
        waitFor { (0 until list.childCount).mapNotNull { list.getChildAt(it) as? ComposeView }.map { composeTexts(it).first() }.takeIf { it.size == 2 } }

        tap(main, main.getString(R.string.offline_map_action_save))
        val limit = waitFor { (main.supportFragmentManager.findFragmentByTag("OfflineMapLimitDialogFragment") as? DialogFragment)?.dialog }
        // No second download started: Ridge loop is still AVAILABLE while the dialog is open.
        assertEquals(OfflineMap.Download.State.AVAILABLE, runBlocking { repository.getOfflineMaps("user-1") }.single { it.name == "Ridge loop" }.download.state)
        limit.findViewById<Button>(R.id.offline_limit_upgrade_button).performClick()
        // The upgrade must start PurchaseActivity, checked through the next started intent.
        assertEquals(PurchaseActivity::class.java.name, nextStarted().component?.className)
        db.close()
    }
}
