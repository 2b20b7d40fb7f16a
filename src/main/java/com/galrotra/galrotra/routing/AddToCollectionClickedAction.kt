package com.galrotra.galrotra.routing

/**
 * "Add to list" action from the action toolbar.
 */
internal fun ViewRouteDetailsViewModelV2.addToCollectionClickedAction(): () -> Unit = this::addToCollectionClicked
