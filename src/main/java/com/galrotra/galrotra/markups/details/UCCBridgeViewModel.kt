/*
 * Connects user-created-content screens to the markup features by turning a content ID into a
 * stored Markup through wrapperMarkupRepository, then building share payloads, add-to-collection
 * dialog requests, navigation targets or route-to states from it. Every content-ID method starts
 * with that same lookup and returns null, or does nothing, when the markup cannot be found.
 * Navigation goes from requestNavTo to handleUserNavigationChoice, which uses the access flag and
 * the stored navigation choice on requestNavigationUseCase to pick in-app navigation, external
 * navigation or the caller's prompt. When the view model is created, it passes the user's unit
 * preference to the bridge repository.
 */
package com.galrotra.galrotra.markups.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.sharing.SharingAnalyticsEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.ShareButtonClickUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.onxnavigation.RequestNavigationUseCase
import com.galrotra.galrotra.routing.routebuilder.RouteToState
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.usercreatedcontent.domain.repository.WaypointRepository
import com.usercreatedcontent.ui.base.entries.contentshare.ContentSharedUsersState
import com.usercreatedcontent.ui.core.utils.UCCBridgeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import java.util.Locale

@HiltViewModel
class UCCBridgeViewModel @Inject constructor(
    val uccBridgeRepository: UCCBridgeRepository,
    val preferencesDatasource: PreferencesDatasource,
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    private val requestNavigationUseCase: RequestNavigationUseCase,
    private val waypointRepository: WaypointRepository,
    private val send: SendAnalyticsEventUseCase,
    private val shareButtonClickUseCase: ShareButtonClickUseCase,
) : ViewModel() {

    init {
        // Hand the user's unit system preference to the UCC bridge.
        viewModelScope.launch {
            // This runs in viewModelScope, so it is cancelled if the view model is cleared before
            // the preference has been read.
            uccBridgeRepository.setUserUnits(
               preferencesDatasource.getUserUnitSystemPreference(),
            )
        }
    }

    /**
     * Users whose isContributor is null or false count as invitees, and only true counts as a
     * contributor, so the two counts always add up to the total. For example, flags true, false
     * and null give a total of 3, 2 invitees and 1 contributor.
     */
    fun sendManageAccessAnalyticsEvent(entityUUID: String, sharedUsers: ContentSharedUsersState) {
        send(
            SharingAnalyticsEvent(
                eventName = "share_manage_access_opened",
                sharedContentType = "MARKUP".lowercase(Locale.ROOT),
                featureId = entityUUID,
                totalUsersWithAccessCount = sharedUsers.sharedWithUsers.size.toString(),
                totalInvitees = sharedUsers.sharedWithUsers.count { it.isContributor != true }.toString(),
                totalContributors = sharedUsers.sharedWithUsers.count { it.isContributor == true }.toString(),
                openedFrom = AnalyticsEvent.MarketingOrigin.MARKUP_VIEW_CARD.propertyName,
            ),
        )
    }

    /**
     * A failed fetch is turned into null, so callers cannot tell a missing markup from an error.
     */
    suspend fun contentIdToLegacyMarkupId(contentId: String): Markup? =
        wrapperMarkupRepository.fetchMarkupForUUID(contentId).getOrNull()

    suspend fun contentIdToSharePayload(
        contentId: String,
        origin: AnalyticsEvent.MarkupCrudOrigin,
    ): SharePayload? {
        val markup = contentIdToLegacyMarkupId(contentId) ?: return null
        // Only the first value from the payload flow is used; if the flow ends without emitting
        // anything, the result is null.
        return buildSharePayloadUseCase(
            markups = listOf(markup),
            origin = origin,
        ).firstOrNull()
    }

    suspend fun collectionIdToSharePayload(
        collectionId: String,
        isOnServer: Boolean,
        origin: AnalyticsEvent.MarkupCrudOrigin,
    ): SharePayload? = buildSharePayloadUseCase(
        collectionId = collectionId,
        collectionOnServer = isOnServer,
        origin = origin,
    ).firstOrNull()

    /**
     * Both callbacks are passed to the use case unchanged, and it decides which one runs.
     */
    suspend fun shareCollectionOrUpgrade(
        upgrade: () -> Unit,
        share: suspend () -> Unit,
    ) {
        shareButtonClickUseCase(upgrade, share)
    }

    suspend fun contentIdToAddToCollectionDialog(
        contentId: String,
        origin: AnalyticsEvent.MarketingOrigin,
    ): MainActivityViewModel.PresentAddToCollectionDialog? {
        val markup = contentIdToLegacyMarkupId(contentId) ?: return null
        return MainActivityViewModel.PresentAddToCollectionDialog(markup, origin)
    }

    /**
     * Waypoints give their own point, while lines and tracks give their first stored point. Any
     * other markup type, or a failed fetch, gives null.
     */
    suspend fun Markup.navToPoint(): ONXPoint? = when (this) {
        is Waypoint -> wrapperMarkupRepository.fetchWaypointPoint(uuid)
            .getOrNull()
        is Line -> wrapperMarkupRepository.fetchLinePoints(uuid).getOrNull()
            ?.get(0)
        is Track -> wrapperMarkupRepository.fetchTrackPoints(uuid).getOrNull()
            ?.get(0)
        else -> null
    }

    /**
     * This returns null both when the markup is missing and when it has no point. The destination
     * is always a single destination that comes from the markup info card.
     */
    suspend fun contentIdToNavToPoint(contentId: String): NavigateToPoint? {
        val markup = contentIdToLegacyMarkupId(contentId) ?: return null
        val point = markup.navToPoint()
        return point?.let {
            NavigateToPoint(
                DestinationType.SINGLE_DESTINATION, point, markup.name,
                origin = NavigateToOrigin.MARKUP_INFO_CARD,
            )
        }
    }

    suspend fun requestNavTo(
        contentId: String,
        onUserNavigationChoice: (NavigateToPoint) -> Unit,
    ) {
        // If no point can be resolved, the method returns without calling onUserNavigationChoice.
        val navigateToPoint = contentIdToNavToPoint(contentId) ?: return
        // Users without access to in-app navigation are always sent to external navigation and
        // never asked to choose.
        if (requestNavigationUseCase.userHasAccessToONXNavigation) {
            handleUserNavigationChoice(
                point = navigateToPoint,
                onUserNavigationChoice = onUserNavigationChoice,
            )
        } else {
            requestNavigationUseCase.externalNavToPoint(navigateToPoint)
        }
    }

    fun handleUserNavigationChoice(
        point: NavigateToPoint,
        onUserNavigationChoice: (NavigateToPoint) -> Unit,
    ) {
        // The stored choice has three states: true sends the user to in-app navigation, false
        // sends them to external navigation, and null (no choice yet) hands the point to the
        // caller so it can ask the user.
        when (requestNavigationUseCase.userChoosesOnxNavigation.value) {
            true -> requestNavigationUseCase.internalNavToPoint(point)
            false -> requestNavigationUseCase.externalNavToPoint(point)
            null -> onUserNavigationChoice(point)
        }
    }

    /**
     * This uses the same point lookup as navigation, but wraps the point in a RouteToState marked
     * with the info-card route-to origin.
     */
    suspend fun requestRouteTo(contentId: String): RouteToState? {
        val markup = contentIdToLegacyMarkupId(contentId) ?: return null
        val point = markup.navToPoint()
        return point?.let { RouteToState(point, AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD_ROUTE_TO) }
    }

    /**
     * This reads from waypointRepository directly and does not use the wrapperMarkupRepository
     * lookup that the other methods share.
     */
    suspend fun getWaypoint(contentId: String): Waypoint? =
        waypointRepository.getLegacyWaypointById(contentId)
}
