package com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils

import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2

/** The name of the requested navigation's final destination; null when none was requested or it has no name. */
fun NavigationRepositoryV2.getDestinationName(): String? =
    requestedInternalNavigationPoint.value?.destinationPoints?.maxByOrNull { it.destinationOrder }?.name?.takeIf { it.isNotBlank() }
