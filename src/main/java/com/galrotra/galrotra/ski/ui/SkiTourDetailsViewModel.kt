/*
 * Keeps a single back stack of ski content for the whole details flow and hands that same stack to
 * every card view model built by cardViewModels, so a card reads what to show from the top of the
 * stack when it is created. The load methods push a GuideBookNavigation built from an id, the
 * origin and the analytics name of the type the user came from. start pushes only when the stack
 * is still empty. When the shown card reports its loaded content, onContentInfoUpdated rebuilds
 * state from scratch. The other injected collaborators are only passed through to the cards.
 */
package com.galrotra.galrotra.ski.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.util.getAnalyticsTypeName
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.region.SkiTourRegionOverviewViewModel
import com.galrotra.galrotra.ski.ui.route.SkiTourRouteListViewModel
import com.galrotra.galrotra.ski.ui.route.SkiTourRouteOverviewViewModel
import com.galrotra.galrotra.ski.ui.zone.SkiTourZoneOverviewViewModel
import com.galrotra.data.snow.SnowRepository
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStackImpl
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsState
import com.galrotra.useractions.UserActionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/**
 * The ski tour details flow (a region, zone or route card, and the cards opened from it): its back stack of content,
 * and the factory of the cards' view models, which read the content to show from that stack.
 */
@HiltViewModel
class SkiTourDetailsViewModel @Inject constructor(
    mapRepository: MapRepository,
    skiTourRepository: SkiTourRepository,
    analyticsManager: BackcountryQueryCardAnalyticsManager,
    highlightManager: SkiTourDetailsHighlightManager,
    userActionRepository: UserActionRepository,
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase,
    @IODispatcher ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    richContentRepository: RichContentRepository,
    snowRepository: SnowRepository,
    identityClient: IdentityClient,
) : ViewModel() {

    /**
     * Created here and shared with every card view model the factory makes, so it lives exactly as
     * long as this view model.
     */
    internal val navStack: SkiTourDetailsNavStack = SkiTourDetailsNavStackImpl()

    /**
     * Null until a card first calls onContentInfoUpdated; onFeedbackLaunched leaves a null state
     * null, so feedback before any content is loaded records nothing.
     */
    private val _state = MutableStateFlow<SkiTourDetailsState?>(null)
    internal val state = _state.asStateFlow()

    /** Makes the card view models; each one shows the content on top of [navStack] when it is made. */
    internal val cardViewModels: ViewModelProvider.Factory = viewModelFactory {
        // viewModelFactory picks an initializer by the requested view model class, so each card
        // type needs its own entry; requesting a class with no initializer makes the factory
        // throw.
        initializer {
            SkiTourRegionOverviewViewModel(
                mapRepository, skiTourRepository, navStack, analyticsManager, highlightManager, userActionRepository,
                connectivityUtils, viewerRepository, userUnitsUseCase, ioDispatcher, richContentRepository,
            )
        }
        initializer {
            // The route overview takes ioDispatcher before connectivityUtils, unlike the region
            // and zone cards, so the argument order here follows each constructor and is not
            // interchangeable.
            SkiTourRouteOverviewViewModel(
                mapRepository, skiTourRepository, navStack, analyticsManager, highlightManager, userActionRepository,
                ioDispatcher, connectivityUtils, viewerRepository, userUnitsUseCase, richContentRepository,
            )
        }
        initializer {
            SkiTourZoneOverviewViewModel(
                skiTourRepository, navStack, analyticsManager, highlightManager, userActionRepository, snowRepository, identityClient,
                connectivityUtils, viewerRepository, userUnitsUseCase, ioDispatcher, richContentRepository,
            )
        }
        initializer {
            // createSavedStateHandle reads the requesting owner's CreationExtras, which must carry
            // its saved-state registry and view-model-store owners, or it throws.
            SkiTourRouteListViewModel(
                skiTourRepository, highlightManager, defaultDispatcher, navStack, createSavedStateHandle(), connectivityUtils,
                viewerRepository, ioDispatcher, userUnitsUseCase, richContentRepository,
            )
        }
    }

    /** Starts the flow on [keys], once. */
    fun start(keys: GuideBookNavigation) {
        // A non-null current entry means content is already on the stack, so repeated calls push
        // nothing and keep the stack the user has built.
        if (navStack.currentContentParams.value == null) navStack.loadNewContent(keys)
    }

    /**
     * Each load pushes a new entry rather than replacing the top; for example, opening zone "z1"
     * from a region card pushes GuideBookNavigation(origin, the Region analytics name, zoneId =
     * "z1").
     */
    fun loadRegion(regionId: String, origin: Origin, originType: SkiTourContentType) =
        navStack.loadNewContent(GuideBookNavigation(origin, originType.getAnalyticsTypeName(), regionId = regionId))

    fun loadZone(zoneId: String, origin: Origin, originType: SkiTourContentType) =
        navStack.loadNewContent(GuideBookNavigation(origin, originType.getAnalyticsTypeName(), zoneId = zoneId))

    /**
     * routeId may be null; routeIdentifiers travel with it so the route can still be named when no
     * id is known.
     */
    fun loadRoute(params: SkiTourRouteParams, origin: Origin, originType: SkiTourContentType) =
        navStack.loadNewContent(
            GuideBookNavigation(
                origin, originType.getAnalyticsTypeName(), routeId = params.routeId, routeIdentifiers = params.routeIdentifiers,
            ),
        )

    /** The shown card loaded its content ([kgId] of [type]). */
    fun onContentInfoUpdated(kgId: String, type: SkiTourContentType) {
        // The previous value is ignored, so a newly shown card clears any error,
        // feedback-in-flight or showNextContent flag left by the card before it.
        // isStartOfQueryFlow is true only when nothing sits beneath the shown content: true for
        // the first region, false for a zone opened from it.
        _state.update {
            SkiTourDetailsState(
                kgId = kgId, type = type, hasError = false, isStartOfQueryFlow = !navStack.hasPreviousContent,
                isFeedbackInFlight = false, showNextContent = false, reportErrorParams = null,
            )
        }
    }

    /** The feedback (report an error) screen was opened for the shown card. */
    fun onFeedbackLaunched() = _state.update { it?.copy(isFeedbackInFlight = true) }
}
