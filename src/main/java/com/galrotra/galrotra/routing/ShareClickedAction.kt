package com.galrotra.galrotra.routing

/**
 * Share action from the action toolbar.
 */
internal fun ViewRouteDetailsViewModelV2.shareClickedAction(): () -> Unit = this::shareClicked
