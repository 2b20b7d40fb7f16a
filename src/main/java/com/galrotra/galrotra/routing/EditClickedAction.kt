package com.galrotra.galrotra.routing

/**
 * Opens the route editor for the current route.
 */
internal fun ViewRouteDetailsViewModelV2.editClickedAction(): () -> Unit = this::editClicked
