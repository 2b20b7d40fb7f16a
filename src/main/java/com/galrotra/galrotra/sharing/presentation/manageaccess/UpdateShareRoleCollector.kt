/*
 * Turns each step of a role update for one shared user into view model state changes. Loading
 * shows the loading interaction; success requests share info again, returns to single selection
 * and sends a permission-changed analytics event; an error switches to the change-type error
 * state.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.sharing.ShareLink
import com.galrotra.data.sharing.ShareRole
import com.galrotra.galrotra.sharing.domain.usecases.UpdateShareResponseState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * id is the user whose role changed and is sent as the analytics userId; role decides which
 * permission is reported.
 */
class UpdateShareRoleCollector(
    private val viewModel: ManageAccessViewModel,
    private val id: String,
    private val role: ShareRole
) : FlowCollector<UpdateShareResponseState<ShareLink>> {
    override suspend fun emit(value: UpdateShareResponseState<ShareLink>) {
        when (value) {
            is UpdateShareResponseState.Loading ->
                viewModel._manageAccessState.update { current ->
                    current.copy(interactionState = InteractionState.LOADING)
                }

            is UpdateShareResponseState.Success -> {
                viewModel.fetchShareInfo()
                viewModel._manageAccessState.update { current ->
                    current.copy(interactionState = InteractionState.SINGLE_SELECTION)
                }
                viewModel.sendAnalyticsEvent(
                    AnalyticsEvent.ContributorPermissionChanged(
                        origin = AnalyticsEvent.MarkupCrudOrigin.MANAGE_ACCESS_LIST,
                        userId = id,
                        permission = if (role == ShareRole.CONTRIBUTOR) {
                            // Only CONTRIBUTOR maps to CONTRIBUTOR; every other role is reported
                            // as VIEWER.
                            AnalyticsEvent.ContributorPermission.CONTRIBUTOR
                        } else {
                            AnalyticsEvent.ContributorPermission.VIEWER
                        }
                    )
                )
            }

            is UpdateShareResponseState.UpdateShareError -> {
                // On error no analytics event is sent and share info is not requested again, so
                // the error state stays until another update replaces it.
                viewModel._manageAccessState.update { current ->
                    current.copy(interactionState = InteractionState.ERROR_CHANGING_TYPE)
                }
            }
        }
    }
}
