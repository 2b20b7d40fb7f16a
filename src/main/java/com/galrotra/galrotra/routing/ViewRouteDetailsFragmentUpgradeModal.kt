/*
 * Builds the upgrade modal with an anonymous listener. Both callbacks turn off the view model's
 * modal display flag, and only confirm goes on to the activity view model.
 */
package com.galrotra.galrotra.routing

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.upsells.ui.UpgradeModal
import com.galrotra.galrotra.purchase.upsells.ui.UpgradeModalListener

import kotlinx.coroutines.launch

/**
 * Upgrade modal: dismissing hides it; confirming hides it and requests the purchase screen
 * from the view lifecycle scope.
 */
@Composable
internal fun ViewRouteDetailsFragment.UpgradeModalContent() {
    UpgradeModal(listener = object : UpgradeModalListener {
        override fun dismissEvent() {
            viewModel.changeUpgradeModalDisplay(false)
        }

        override fun confirmEvent() {
            viewModel.changeUpgradeModalDisplay(false)
            // Hiding the modal happens synchronously before the request launches. The request runs
            // in a coroutine on the view lifecycle scope and is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                activityViewModel.requestPurchaseScreen(
                    StringWrapper.ofString("content collection share"),
                    R.string.upgrade_callout.asStringWrapper(),
                )
            }
        }
    })
}
