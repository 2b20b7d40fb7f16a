/*
 * Exposes search settings to the rest of the app as a singleton-scoped Hilt module. It does this
 * by wrapping the rich content, viewer, map, state and connectivity repositories in one anonymous
 * SearchConfig implementation. Access and visibility checks read the viewer's current
 * subscription. Each check returns whichever of four per-vertical branches
 * handleVerticalSpecificBehavior selects. Map queries and search pin updates are passed straight
 * through to MapRepository and its optional search result plugin. A Geocoder is also provided
 * here.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import android.location.Geocoder
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.map.ONXZoomLevel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.data.state.mapModeOrNull
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.plugins.SearchPinDisplay
import com.galrotra.search.searchby.api.search.SearchConfig
import com.galrotra.search.temp.handleVerticalSpecificBehavior
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull

@Module
@InstallIn(SingletonComponent::class)
object SearchModule {
    /**
     * Has no scope annotation, so each injection builds a new SearchConfig object over the same
     * injected repositories.
     */
    @Provides
    fun provideSearchConfig(
        richContentRepository: RichContentRepository,
        viewerRepository: ViewerRepository,
        mapRepository: MapRepository,
        stateRepository: StateRepository,
        connectivityUtils: ConnectivityUtils,
    ): SearchConfig {
        return object : SearchConfig {

            /**
             * mapNotNull drops any emitted value whose mapModeOrNull is null, so collectors only
             * ever see resolved modes.
             */
            override val currentMode: Flow<MapMode> =
                richContentRepository.currentMode.mapNotNull { it.mapModeOrNull }

            /**
             * Being a getter, the vertical branch is evaluated again on every read rather than
             * once at construction.
             */
            override val shouldReportFilterProperties: Boolean
                get() = handleVerticalSpecificBehavior(
                    backcountry = { true },
                    hunt = { false },
                    fish = { false },
                    ski = { false }
                )

            override fun getSubscriptionFlow(): Flow<Subscription> = viewerRepository.subscriptionFlow

            override fun hasPrivateLandAccess(): Boolean = handleVerticalSpecificBehavior(
                backcountry = { hasPremiumAccess() },
                hunt = { Subscription.hasEliteAccess(viewerRepository.subscription) },
                fish = { Subscription.hasEliteAccess(viewerRepository.subscription) },
                ski = { Subscription.hasEliteAccess(viewerRepository.subscription) }
            )

            /**
             * A null subscription yields false, because the let result is null and null == true is
             * false.
             */
            fun hasPremiumAccess() =
                viewerRepository.subscription?.let { Subscription.hasPremiumAccess(it) } == true

            override suspend fun canShowDiscoverCTA(): Boolean {
                if (!hasPremiumAccess()) return false
                // This only continues when the first offline value is exactly false, so an empty
                // flow (null) also hides the CTA.
                if (connectivityUtils.offlineFlow.firstOrNull() != false) return false
                return handleVerticalSpecificBehavior(
                    backcountry = { false },
                    hunt = { true },
                    fish = { true },
                    ski = { true }
                )
            }

            /**
             * An empty online flow gives null, which counts as not online, and && skips the
             * vertical check entirely in that case.
             */
            override suspend fun isLandOwnerTabVisible() = connectivityUtils.onlineFlow.firstOrNull() == true &&
                    handleVerticalSpecificBehavior(
                        backcountry = { true },
                        hunt = { isLandOwnerSearchEnabled() },
                        fish = { isLandOwnerSearchEnabled() },
                        ski = { isLandOwnerSearchEnabled() }
                    )

            override fun isLandOwnerSearchEnabled() = handleVerticalSpecificBehavior(
                backcountry = { viewerRepository.subscription?.isBasic() != true },
                hunt = { viewerRepository.subscription?.isUserAccessUnrestricted() == true },
                fish = { viewerRepository.subscription?.let { Subscription.hasEliteAccess(it) } == true },
                ski = { viewerRepository.subscription?.let { Subscription.hasEliteAccess(it) } == true }
            )

            override val center: ONXPoint get() = mapRepository.getCenter()

            override fun getTopHalfBbox(): ONXBoundingBox = mapRepository.getTopHalfBbox()

            override fun calculateDistanceFromLastKnownLocation(point: ONXPoint): Distance? = mapRepository.calculateDistanceFromLastKnownLocation(point)

            override val zoomLevel: ONXZoomLevel? get() = mapRepository.zoomLevel

            override suspend fun getEnvelope(): ONXEnvelope? = mapRepository.getEnvelope()

            override fun getTopHalfEnvelope(): ONXEnvelope? = mapRepository.getTopHalfEnvelope()

            override fun getStates(): List<String> = stateRepository.getStates()

            /**
             * When the map has no search result plugin, the safe call makes this and the two pin
             * methods below silent no-ops.
             */
            override fun clearSearchResultLayer() {
                mapRepository.searchResultPlugin?.clearSearchResultLayer()
            }

            override fun updateSearchResultPins(results: List<SearchPinDisplay>) {
                mapRepository.searchResultPlugin?.updateSearchResultPins(results)
            }

            override suspend fun setSearchResultPinSelected(featureId: String, selected: Boolean) {
                mapRepository.searchResultPlugin?.setSearchResultPinSelected(featureId, selected)
            }
        }
    }

    /**
     * The Geocoder is fixed to Locale.US whatever the device locale is, and a new instance is
     * created per injection.
     */
    @Provides
    fun provideGeocoder(
        @ApplicationContext context: Context
    ): Geocoder = Geocoder(context, Locale.US)
}
