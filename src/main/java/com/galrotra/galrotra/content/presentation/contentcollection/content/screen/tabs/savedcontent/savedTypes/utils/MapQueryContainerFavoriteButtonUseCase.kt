/*
 * Turns a selected route into a favorite-bookmark UI for a map query card. A caller stores the
 * route with setBookmarkType, which writes into the shared bookmarkType state flow. invoke exposes
 * that state as a flow that skips nulls and maps each selection through createBookMark.
 * createBookMark picks one of five route-type-specific favorite bookmark composables, each themed
 * with verticalColors and given a query-card favorite analytics event. Each new collection of
 * invoke resets the state to null first, so a route set before collection starts is discarded.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.compose.ui.Modifier
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.richcontent.RCRouteDomain
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.favorite.ui.FavoriteSnowRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.favorite.ui.FavoriteBikeRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.favorite.ui.FavoriteHikeRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.favorite.ui.FavoriteOffroadRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.favorite.ui.FavoriteSnowmobileRouteBookmark
import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.toAnalyticsString
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

class MapQueryContainerFavoriteButtonUseCase {
    /**
     * Shared state between setBookmarkType and every collector of invoke; null means no selection
     * and is never turned into a bookmark.
     */
    val bookmarkType = MutableStateFlow<MapQueryBookmarkType?>(null)

    /**
     * For each non-null selection this emits a bookmark, or null when createBookMark finds no
     * usable route; a reset to null produces no emission at all.
     */
    operator fun invoke(): Flow<MapQueryContainerFavoriteBookmark?> {
        return selectedRoute().transform {
            if (it != null) {
                val value = createBookMark(it)
                emit(value)
            }
        }
    }

    /**
     * Returns null when the route or its id is null, or when none of the five route-type fields is
     * set.
     */
    fun createBookMark(bookmarkType: MapQueryBookmarkType): MapQueryContainerFavoriteBookmark? {
        when (bookmarkType) {
            is MapQueryBookmarkType.RouteTypeBookmarkType -> {
                // Each chained let short-circuits to the final return null when its value is null.
                // The analytics event is built before the route type is known and is shared by
                // whichever branch matches.
                bookmarkType.route?.let { route ->
                    route.id?.let { id ->
                        val analytics = AnalyticsEvent.FavoriteAddOrRemove(
                            analyticsOrigin = AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD,
                            id = id,
                            name = route.name,
                            promotionReasons = route.promotionReasons?.toAnalyticsString()
                        )

                        // Branches are checked in order and the first non-null type field wins;
                        // for example, a route with both onHikeRoute and onBikeRoute set gets the
                        // hike bookmark.
                        when {
                            route.onHikeRoute != null -> {
                                // Each branch returns at once with a lambda that renders its
                                // type's bookmark inside YellowstoneTheme with verticalColors;
                                // only the composable differs between branches.
                                return MapQueryContainerFavoriteBookmark {
                                    YellowstoneTheme(colors = verticalColors) {
                                        FavoriteHikeRouteBookmark(
                                            modifier = Modifier,
                                            routeId = route.id,
                                            analytics = analytics,
                                        )
                                    }
                                }
                            }

                            route.onOffroadRoute != null -> {
                                return MapQueryContainerFavoriteBookmark {
                                    YellowstoneTheme(colors = verticalColors) {
                                        FavoriteOffroadRouteBookmark(
                                            modifier = Modifier,
                                            routeId = route.id,
                                            analytics = analytics,
                                        )
                                    }
                                }
                            }

                            route.onSnowRoute != null -> {
                                return MapQueryContainerFavoriteBookmark {
                                    YellowstoneTheme(colors = verticalColors) {
                                        FavoriteSnowRouteBookmark(
                                            modifier = Modifier,
                                            routeId = route.id,
                                            analytics = analytics,
                                        )
                                    }
                                }
                            }

                            route.onSnowmobileRoute != null -> {
                                return MapQueryContainerFavoriteBookmark {
                                    YellowstoneTheme(colors = verticalColors) {
                                        FavoriteSnowmobileRouteBookmark(
                                            modifier = Modifier,
                                            routeId = route.id,
                                            analytics = analytics,
                                        )
                                    }
                                }
                            }

                            route.onBikeRoute != null -> {
                                return MapQueryContainerFavoriteBookmark {
                                    YellowstoneTheme(colors = verticalColors) {
                                        FavoriteBikeRouteBookmark(
                                            modifier = Modifier,
                                            routeId = route.id,
                                            analytics = analytics,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any null check above fails or no route type matched.
        return null
    }

    /**
     * Wraps the route and pushes it into the state flow, which active collectors of invoke then
     * receive.
     */
    fun setBookmarkType(route: RCRouteDomain) {
        bookmarkType.value = MapQueryBookmarkType.RouteTypeBookmarkType(route = route)
    }

    // Clears any previous selection each time a new collector starts.
    fun selectedRoute(): Flow<MapQueryBookmarkType?> = flow {
        // Forwards every value of the state flow, starting with its current one; since onStart has
        // just set it to null, the first item is normally that null, which invoke drops.
        bookmarkType.collect { emit(it) }
    }.onStart { bookmarkType.value = null }
}
