/*
 * Wraps the view model as a suspend function value that hands each share payload to its
 * bottom-sheet link generation.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.galrotra.sharing.domain.SharePayload

class LocationSharingSessionViewModelGenerateShareLink(private val viewModel: LocationSharingSessionViewModel) :
    suspend (SharePayload) -> Unit {
    override suspend operator fun invoke(p: SharePayload) {
        viewModel.generateShareLinkForBottomSheet(p)
    }
}
