/*
 * Responds to the two actions of the upgrade modal on the folders screen. Both actions first send
 * DismissUpgradeModal to FolderCollectionViewModel. Only confirm then asks MainActivityViewModel
 * to open the purchase screen, naming the content collection share feature and using the upgrade
 * callout string as the origin.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.purchase.upsells.ui.UpgradeModalListener

internal class FoldersScreenUpgradeListener(
    private val viewModel: FolderCollectionViewModel,
    private val mainActivityViewModel: MainActivityViewModel
) : UpgradeModalListener {
    override fun dismissEvent() {
        viewModel.onUiEvent(FolderUiEvent.DismissUpgradeModal)
    }

    override fun confirmEvent() {
        // Confirm dismisses the modal as well, so no upgrade modal is left open alongside the
        // purchase screen.
        viewModel.onUiEvent(FolderUiEvent.DismissUpgradeModal)
        mainActivityViewModel.requestPurchaseScreen(
            featureName = StringWrapper.ofString("content collection share"),
            origin = R.string.upgrade_callout.asStringWrapper()
        )
    }
}
