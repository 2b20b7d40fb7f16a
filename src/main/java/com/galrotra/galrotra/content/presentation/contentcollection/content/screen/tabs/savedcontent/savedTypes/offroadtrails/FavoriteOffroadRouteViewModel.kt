package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.FavoriteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePagerBase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import com.galrotra.useractions.UserActionRepository

/**
 * View model for favorite offroad routes
 */
class FavoriteOffroadRouteViewModel(
    send: SendAnalyticsEventUseCase,
    val queries: FavoritableType,
    pagerSource: FavoritePagerBase,
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    logUserAction: UserActionRepository
): FavoriteViewModel(
    send,
    connectivityUtils,
    viewerRepository,
    queries,
    pagerSource,
    logUserAction
) { }
