/*
 * Typed view over an untyped upstream flow that passes every upstream element through the
 * member-filtering collector, dropping the current user from each list.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.locationsharing.api.LocationSharingMember

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationSharingSessionViewModelOtherMembersFlow(
    private val flow: Flow<*>,
    private val viewModel: LocationSharingSessionViewModel
) : Flow<List<LocationSharingMember>> {
    /**
     * Each collect starts a new upstream collection; nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<List<LocationSharingMember>>) =
        flow.collect(LocationSharingSessionViewModelOtherMembersCollector(collector, viewModel))
}
