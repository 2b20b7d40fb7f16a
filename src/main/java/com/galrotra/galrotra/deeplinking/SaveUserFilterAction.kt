/*
 * Saves the given membership term and level filters and the direct-purchase flag for the current
 * viewer's userId through productFilterRepository.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.MembershipTerm

suspend fun DeepLinkMainComponent.saveUserFilterAction(
    membershipTermFilters: List<MembershipTerm>,
    membershipLevelFilters: List<MembershipLevel>,
    isDirectPurchase: Boolean
) {
    productFilterRepository.saveUserFilter(
        viewerRepository.userId,
        membershipTermFilters,
        membershipLevelFilters,
        isDirectPurchase
    )
}
