package com.galrotra.galrotra.routing

/**
 * "Add to area" action from the action toolbar.
 */
internal fun ViewRouteDetailsViewModelV2.addToLandAreaClickedAction(): () -> Unit = this::addToLandAreaClicked
