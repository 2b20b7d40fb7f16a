/*
 * Exposes one leaf-off toggle state flow and picks its source from the LMS client's flag.
 */
package com.galrotra.galrotra.basemaps.v2.domain.leafoff

import galrotra.layermanagementservice.api.LmsClient

class LeafOffUseCasesImpl(
    private val fetchLeafOffUIStateUseCase: FetchLeafOffUIStateUseCase,
    private val fetchLMSLeafOffUIStateUseCase: FetchLMSLeafOffUIStateUseCase,
    private val lmsClient: LmsClient,
) : LeafOffUseCases {
    /**
     * The flag is read on each call, so a change to it affects only flows fetched afterwards, not
     * one already being collected.
     */
    override fun fetchLeafOffUIState() = if (lmsClient.isUseLayerManagementService) {
        fetchLMSLeafOffUIStateUseCase()
    } else {
        fetchLeafOffUIStateUseCase()
    }
}
