/*
 * Ignores every role-update state except a success that carries a role, then runs the share-info
 * fetch and the collection refresh together on the given scope, writes the result into the view
 * model's share state and finishes by awaiting the refresh.
 */
package com.galrotra.galrotra.sharing.presentation

import com.galrotra.data.sharing.ShareLink
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.UpdateShareResponseState
import com.galrotra.galrotra.sharing.util.withReceiverRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * On a successful role update, fetches the collaborative share info and refreshes the
 * shared collection concurrently, then stores the payload with the new role and link.
 */
@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
internal class UpdateShareRoleCollector<T>(
    private val scope: CoroutineScope,
    private val model: SharingViewModel,
    private val sharedPayload: SharePayload,
    private val collectionId: String,
) : FlowCollector<UpdateShareResponseState<ShareLink>> {

    override suspend fun emit(state: UpdateShareResponseState<ShareLink>) {
        if (state !is UpdateShareResponseState.Success) return
        // A success with a null value or null role returns before either request starts.
        val newRole = state.value?.role ?: return

        val fetchShareInfoDeferred = scope.async { model.fetchCollaborativeInfo(sharedPayload) }
        val refreshCollectionDeferred = scope.async {
            model.refreshSharedCollectionInfo(collectionId)
        }

        // A null share info returns early, leaving the share state unchanged and the refresh
        // unawaited.
        val shareInfo = fetchShareInfoDeferred.await() ?: return
        model.shareState.update { previous ->
            previous.copy(
                sharedPayload = sharedPayload
                    .withReceiverRole(newRole)
                    .copy(shareInfo = shareInfo.copy(shareLink = state.value)),
            )
        }
        // Awaiting only after the update means the new role is stored before the refresh finishes;
        // a refresh exception is rethrown here.
        refreshCollectionDeferred.await()
    }
}
