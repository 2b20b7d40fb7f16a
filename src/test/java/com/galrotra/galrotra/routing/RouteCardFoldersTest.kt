package com.galrotra.galrotra.routing

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.galrotra.stubserver.AccountServer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.startSignedIn
import java.time.Duration

/**
 * A route in a folder and a land area shows each on its details card, in its own rows; sharing the folder offers a basic
 * member the upgrade instead; "Remove from folder" takes the route out of the folder.
 */
@RunWith(RobolectricTestRunner::class)
class RouteCardFoldersTest {
    @Test fun theCardListsTheRoutesFolderAndLandAreaAndRemovesTheRouteFromTheFolder() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val app = RuntimeEnvironment.getApplication()
        val main = startSignedIn(server.baseUrl)
        val route = userRoute("Ridge climb", ridgeClimb, distance = 2224.0)
        var landAreaCollection: String? = null
        main.lifecycleScope.launch {
            main.uccRouteRepository.upsertRoute(route)
            val folder = main.markupRepository.createCollection("user-1", "Elk camp").getOrNull()!!.uuid
            main.markupRepository.updateCollectionRouteEntities(folder, listOf("route-1"), emptyList())
            // A land area keeps its content in a collection of its own.
            val collection = main.markupRepository.createCollection("user-1", "North parcel").getOrNull()!!.uuid
            main.markupRepository.updateCollectionRouteEntities(collection, listOf("route-1"), emptyList())
            main.landAreasRepository.updateLandAreasLocally(listOf(LandArea(
                ulid = "land-1", name = "North parcel", createdAt = "2026-01-01T00:00:00Z", createdBy = "user-1", collectionId = collection,
                style = LandAreaStyle(LineStyle.SOLID, LineWeight.NORMAL, RGBAColor.RED, RGBAColor.RED),
            )))
            landAreaCollection = collection
        }
        waitFor { landAreaCollection }

        main.mainActivityViewModel.requestRouteDetail("route-1")
        val card = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().firstOrNull()?.viewBinding }
        val row = waitFor { composeTexts(card.routeDetailsFolders).takeIf { "Elk camp" in it } }
        assertEquals(listOf("Elk camp", app.resources.getQuantityString(R.plurals.collection_listItem_subtitle, 1, 1)), row.take(2))
        assertFalse(row.toString(), "North parcel" in row)
        waitFor { composeTexts(card.routeDetailsLandAreas).takeIf { "North parcel" in it } }

        // Sharing folders is not in the basic membership: the upgrade modal shows instead.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().first()
        tap(main, app.getString(R.string.share_folder))
        // The basic-member folder-share flag answers off after Split's 5 s ready timeout here (no flag server).
        val deadline = System.currentTimeMillis() + 20_000
        while (!fragment.viewModel.upgradeModalDisplay.value) {
            check(System.currentTimeMillis() < deadline) { "no upgrade modal" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
        fragment.viewModel.changeUpgradeModalDisplay(false)

        tap(main, app.getString(R.string.remove_from_folder))
        waitFor { composeTexts(card.routeDetailsFolders).takeIf { it.isEmpty() } }
        val collections = runBlocking { main.markupRepository.fetchCollectionsForMarkup("route-1").getOrNull() }
        assertEquals(listOf(landAreaCollection), collections?.map { it.uuid })
    }
}
