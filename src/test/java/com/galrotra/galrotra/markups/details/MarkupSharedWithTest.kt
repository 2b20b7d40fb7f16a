/*
 * Saves a track, creates a collection and puts the track in it. It then has the account server
 * record the collection as shared with a second account, opens the track's details and waits for
 * that account's name to appear among the shared-with texts.
 */
package com.galrotra.galrotra.markups.details

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.waitFor
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.creators.TrackCreator
import com.galrotra.stubserver.AccountServer
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.sharing.shareWithBob
import com.galrotra.galrotra.startSignedIn

/** A track's details say who it is shared with: here nobody shares the track itself, but its folder is shared with Bob. */
@RunWith(RobolectricTestRunner::class)
class MarkupSharedWithTest {
    /**
     * The server maps bearer tokens to user ids: access to user-1, t2 to the second account, and
     * anything else to null.
     */
    @Test fun aTracksDetailsListTheMembersOfItsSharedFolder() = AccountServer({ mapOf("access" to "user-1", "t2" to "bob")[it] }).start().use { server ->
        val main = startSignedIn(server.baseUrl)
        val start = LocalDateTime.of(2026, 10, 3, 7, 0)
        // Four trackpoints, 0.001° of latitude and one minute apart.
        val track = TrackCreator.create("user-1", (0 until 4).map { TrackpointDto(45.5 + it * 0.001, -110.25, 1500L, start.plusMinutes(it.toLong())) })
            .copy(name = "Morning hunt")
        var folderId: String? = null
        main.lifecycleScope.launch {
            main.markupRepository.saveMarkup(track).getOrThrow()
            val id = main.markupRepository.createCollection("user-1", "Elk camp").getOrNull()!!.uuid
            main.markupRepository.updateCollectionMarkupEntities(id, listOf(track), emptyList())
            // folderId is set last, so waitFor returns only after the save, the collection and the
            // membership update have run in that order.
            folderId = id
        }
        waitFor { folderId }

        // The folder was shared by link and Bob accepted it.
        shareWithBob(server, """{"type":"COLLECTION","uuid":"$folderId"}""")

        main.mainActivityViewModel.requestMarkupDetail(track, fromMap = true)
        val details = waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<ViewMarkupDetailsContainerFragment>().firstOrNull()?.view as? ComposeView
        }
        // Waits for the second account's display name as the account server returns it.
        val texts = waitFor { composeTexts(details).takeIf { "Bob Lee" in it } }
        assertTrue(texts.toString(), "Morning hunt" in texts && main.getString(R.string.shared_with) in texts)
    }
}
