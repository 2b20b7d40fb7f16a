/*
 * Collects ids of land area sections counted as restricted for the current viewer, running on the
 * IO dispatcher. Employees and Elite subscribers get an empty list. For everyone else, a section
 * is restricted if it belongs to a land area created by someone else and none of its state
 * abbreviations appear in the state repository's list.
 */
package com.galrotra.galrotra.landareas.usecases

import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class RestrictedParcelsUseCase(
    private val viewerRepository: ViewerRepository,
    private val stateRepository: StateRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(landAreas: List<LandArea>): List<String?> = withContext(ioDispatcher) {
        // Employees and Elite subscribers have no restricted parcels
        if (viewerRepository.subscription.isEmployee()) return@withContext emptyList()
        if (viewerRepository.subscription.isElite()) return@withContext emptyList()
        // States are lowercased once, which makes the abbreviation check below case-insensitive.
        val lowerCaseStates = stateRepository.getStates().map { it.lowercase() }

        // The viewer's own land areas are skipped. A section with null or empty states matches
        // nothing and is kept, and a repeated id appears only once.
        return@withContext landAreas
            .filter { it.createdBy != viewerRepository.userId }
            .flatMap { it.sections }
            .filterNot { section ->
                section.states.orEmpty().any {
                    // A null abbreviation stays null and never equals any lowercased state.
                    it.abbreviation?.lowercase() in lowerCaseStates
                }
            }.map { it.id }.distinct()
    }
}
