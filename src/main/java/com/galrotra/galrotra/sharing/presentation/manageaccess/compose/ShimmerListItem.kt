package com.galrotra.galrotra.sharing.presentation.manageaccess.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.galrotra.galrotra.sharing.presentation.manageaccess.InteractionState
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessState

/** A row of the manage-access list, shown faded while the list is loading. */
@Composable
fun ShimmerListItem(state: ManageAccessState, content: @Composable () -> Unit) {
    Box(Modifier.alpha(if (state.interactionState == InteractionState.LOADING) 0.4f else 1f)) { content() }
}
