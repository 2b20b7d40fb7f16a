/*
 * Compares a folder's initial markup and route selection with the user's current one and splits
 * each change into protected and unprotected parts. A change is protected when the item belongs to
 * another user: markups are judged by their owner id, routes by their shared user id.
 * generateReport runs the four protected extractors, fetching the folder's route selection on the
 * IO dispatcher first. It then passes the merged protected ids to the unprotected extractor, which
 * drops them from the plain change lists. The protected lists also pick the error reason, and the
 * report succeeds only when both are empty.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesSelectedByFolderUseCase
import com.galrotra.galrotra.content.temproutesolution.dataclasses.RouteSelectData
import com.galrotra.galrotra.sharing.domain.ErrorSelectionReason
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EditContentReportGenerator(
    private val userRepository: UserRepository,
    private val fetchRoutesSelectedByFolderUseCase: FetchRoutesSelectedByFolderUseCase,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Markups are judged against the caller's selection and initial folder contents, while routes
     * come from the RouteSelectData fetched for collectionId.
     */
    suspend fun generateReport(
        collectionId: String?,
        markups: List<Markup>,
        selectedMarkupIds: List<String>,
        initialSelectedCollectionMarkups: List<Markup>
    ): EditContentReport {
        // Without a folder nothing is checked, so the default report comes back with reason NONE
        // yet isSuccess false.
        if (collectionId == null) {
            return EditContentReport()
        }

        val currentUserId: String = userRepository.currentUserIdOrEmpty

        // Extract protected markups of type add or remove by the shared user Id
        val protectedMarkupsForAdditionBySharedUser =
            extractProtectedMarkupsForAddition(currentUserId, markups, selectedMarkupIds, initialSelectedCollectionMarkups)
        val protectedMarkupsForRemovalBySharedUser =
            extractProtectedMarkupsForRemoval(currentUserId, markups, selectedMarkupIds, initialSelectedCollectionMarkups)

        // Fetch the route selection of the folder on the IO dispatcher
        val selectedRoutes = withContext(ioDispatcher) { fetchRoutesSelectedByFolderUseCase(collectionId) }

        // Extract protected routes of type add or remove by the shared user Id
        val protectedRoutesForAdditionBySharedUser = extractProtectedRoutesToAdd(currentUserId, selectedRoutes)
        val protectedRoutesForRemovalBySharedUser = extractProtectedRoutesToRemove(currentUserId, selectedRoutes)

        // Merge the protected markups and routes for addition and removal
        val protectedRoutesAndMarkupsToAdd = protectedMarkupsForAdditionBySharedUser + protectedRoutesForAdditionBySharedUser
        val protectedRoutesAndMarkupsToRemove = protectedMarkupsForRemovalBySharedUser + protectedRoutesForRemovalBySharedUser

        // Combined so the unprotected extractor can exclude every protected id, whether markup or
        // route, with one contains check.
        val protectedRoutesAndMarkupsList = protectedRoutesAndMarkupsToAdd + protectedRoutesAndMarkupsToRemove

        // Extract an unprotected markups and routes from the original input list
        val unprotectedMarkupAndMarkups = extractUnprotectedMarkupsAndRoutes(
            protectedRoutesAndMarkups = protectedRoutesAndMarkupsList,
            markups = markups,
            selectedMarkupIds = selectedMarkupIds,
            initialSelectedCollectionMarkups = initialSelectedCollectionMarkups,
            data = selectedRoutes
        )

        // Route ids are included in both lists here too, so a protected route alone is enough to
        // make the edit fail.
        val errorSelectionReason = getErrorSelectionReason(
            protectedMarkupsForAdditionBySharedUser = protectedRoutesAndMarkupsToAdd,
            protectedMarkupsForRemovalBySharedUser = protectedRoutesAndMarkupsToRemove
        )

        return EditContentReport(
            errorSelectionReason = errorSelectionReason,
            protectedRoutesAndMarkupsToAdd = protectedRoutesAndMarkupsToAdd,
            protectedRoutesAndMarkupsToRemove = protectedRoutesAndMarkupsToRemove,
            unprotectMarkups = unprotectedMarkupAndMarkups,
            isSuccess = errorSelectionReason == ErrorSelectionReason.NONE
        )
    }

    /**
     * Example: viewer u1, markup A owned by u2 and B owned by u1, both newly selected and neither
     * in the folder before; the result is [A].
     */
    fun extractProtectedMarkupsForAddition(
        viewerId: String,
        markups: List<Markup>,
        selectedMarkupIds: List<String>,
        initialSelectedCollectionMarkups: List<Markup>
    ): List<String> {
        // Selected ids with no matching entry in markups are ignored.
        val selectedMarkups = markups.filter { selectedMarkupIds.contains(it.uuid) }
        val selectedMarkupsToAdd = selectedMarkups.filter {
            !initialSelectedCollectionMarkups.map { it.uuid }.contains(it.uuid)
        }
        return selectedMarkupsToAdd.filter { it.userUUID != viewerId }.map { it.uuid }
    }

    fun extractProtectedMarkupsForRemoval(
        viewerId: String,
        markups: List<Markup>,
        selectedMarkupIds: List<String>,
        initialSelectedCollectionMarkups: List<Markup>
    ): List<String> {
        // Ids that were in the folder before but are no longer selected.
        val unselectedMarkupsToRemove =
            initialSelectedCollectionMarkups.map { it.uuid } - selectedMarkupIds.toSet()
        // Only ids found in markups survive, so an initial markup missing from that list is never
        // reported as protected.
        val selectedMarkupsToRemove = markups.filter { unselectedMarkupsToRemove.contains(it.uuid) }
        return selectedMarkupsToRemove.filter { it.userUUID != viewerId }.map { it.uuid }
    }

    fun extractProtectedRoutesToAdd(
        viewerId: String,
        data: RouteSelectData
    ): List<String> {
        return data.routeSelectedInFolder.filter { routeId ->
            val route = data.routes.firstOrNull { it.contentItemId == routeId }
            // A route not found in data.routes, or with no shared user, counts as the viewer's own
            // and is never protected.
            val shouldIncludeRouteId =
                route?.sharedUserId == null || route.sharedUserId == viewerId
            // Example: route r1 newly selected, not in the original selection, shared by u2,
            // viewer u1: shouldIncludeRouteId is false, so r1 is returned.
            routeId !in data.originalRoutesSelectedInFolder && !shouldIncludeRouteId
        }
    }

    fun extractProtectedRoutesToRemove(
        viewerId: String,
        data: RouteSelectData
    ): List<String> {
        // Mirror of the add case: walks the original selection and keeps routes that are now
        // deselected and whose shared user is someone else.
        return data.originalRoutesSelectedInFolder.filter { routeId ->
            val route = data.routes.firstOrNull { it.contentItemId == routeId }
            val shouldIncludeRouteId =
                route?.sharedUserId == null || route.sharedUserId == viewerId
            routeId !in data.routeSelectedInFolder && !shouldIncludeRouteId
        }
    }

    fun getErrorSelectionReason(
        protectedMarkupsForAdditionBySharedUser: List<String>,
        protectedMarkupsForRemovalBySharedUser: List<String>
    ): ErrorSelectionReason {
        val isAnyMarkupASharedMarkup = protectedMarkupsForAdditionBySharedUser.isNotEmpty()
        val isMarkupInRemoveSectionNotAdded = protectedMarkupsForRemovalBySharedUser.isNotEmpty()

        // MIXED is tested first because the REMOVE and ADD branches would each also match when
        // both lists are non-empty.
        return when {
            isAnyMarkupASharedMarkup && isMarkupInRemoveSectionNotAdded -> ErrorSelectionReason.MIXED
            isMarkupInRemoveSectionNotAdded -> ErrorSelectionReason.REMOVE
            isAnyMarkupASharedMarkup -> ErrorSelectionReason.ADD
            else -> ErrorSelectionReason.NONE
        }
    }

    /**
     * Builds the changes that may proceed: new markups and dropped initial markups as Markup
     * objects, plus route ids to add or remove, each minus the protected ids.
     */
    fun extractUnprotectedMarkupsAndRoutes(
        protectedRoutesAndMarkups: List<String>,
        markups: List<Markup>,
        selectedMarkupIds: List<String>,
        initialSelectedCollectionMarkups: List<Markup>,
        data: RouteSelectData
    ): UnprotectedMarkupsAndRoutes {
        if (protectedRoutesAndMarkups.isEmpty()) UnprotectedMarkupsAndRoutes()

        // Get selected markups for the collection based on user input
        val selectedMarkups = markups.filter { selectedMarkupIds.contains(it.uuid) }
        val selectedMarkupsToAdd = selectedMarkups.filter {
            // Example: A protected and C owned by the viewer, both newly selected and not in the
            // folder before: only C lands here.
            !initialSelectedCollectionMarkups.map { it.uuid }.contains(it.uuid) &&
                    !protectedRoutesAndMarkups.contains(it.uuid)
        }

        val initialMarkupsToRemove =
            initialSelectedCollectionMarkups
                .filterNot {
                    // This is judged against selectedMarkupIds, so an initial markup whose id is
                    // still selected is kept even when missing from markups.
                    selectedMarkupIds.contains(it.uuid) ||
                            protectedRoutesAndMarkups.contains(it.uuid)
                }

        //Routes newly selected in the folder that are not protected
        val routesToAdd = data.routeSelectedInFolder.filterNot {
            // Example: original [r1, r2], now [r2, r3], nothing protected: routesToAdd is [r3] and
            // routesToRemove below is [r1].
            data.originalRoutesSelectedInFolder.contains(it) ||
                    protectedRoutesAndMarkups.contains(it)
        }

        //Routes deselected from the folder that are not protected
        val routesToRemove = data.originalRoutesSelectedInFolder.filterNot {
            data.routeSelectedInFolder.contains(it) ||
                    protectedRoutesAndMarkups.contains(it)
        }

        // Arguments are passed by position, so their order here decides which list fills which
        // field.
        return UnprotectedMarkupsAndRoutes(
            selectedMarkupsToAdd,
            initialMarkupsToRemove,
            routesToAdd,
            routesToRemove
        )
    }
}

/**
 * Hands the whole report to its reason's own generateDialogText, so the returned pair of texts
 * depends on that reason.
 */
fun EditContentReport.generateDialogText(): Pair<StringWrapper, StringWrapper> =
    errorSelectionReason.generateDialogText(this)
