/*
 * Filter step in a member-list flow: each incoming list is narrowed, then passed to the downstream
 * collector.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.locationsharing.api.LocationSharingMember

import kotlinx.coroutines.flow.FlowCollector

/** Emits the member list without the current user. */
class LocationSharingSessionViewModelOtherMembersCollector<T>(
    private val collector: FlowCollector<List<LocationSharingMember>>,
    private val viewModel: LocationSharingSessionViewModel
) : FlowCollector<T> {
    /**
     * Upstream elements must be lists, or the cast throws; the current user is read again for
     * every element, so a user change applies from the next check.
     */
    override suspend fun emit(value: T) =
        collector.emit((value as List<LocationSharingMember>).filter { it.id != viewModel.userRepository.currentUser?.userId })
}
