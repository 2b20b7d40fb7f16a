/*
 * Delegates the rich-place-to-route id lookup to the component's view model, returning its
 * nullable result.
 */
package com.galrotra.galrotra.deeplinking

internal suspend fun routeKgIdForRichPlace(component: DeepLinkMainComponent, initialRichPlaceId: String): String? =
    component.mainActivityViewModel.getRouteKgIdByRichPlaceId(initialRichPlaceId)
