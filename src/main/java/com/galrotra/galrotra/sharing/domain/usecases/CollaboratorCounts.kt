/*
 * Holds the counts of collaborators, contributors and contributed entities for a share.
 */
package com.galrotra.galrotra.sharing.domain.usecases

data class CollaboratorCounts(
    val userAccessCount: Int,
    val viewerCount: Int,
    val contributorCount: Int,
    val entityCountFromContributors: Int,
    val activeContributors: Int,
)
