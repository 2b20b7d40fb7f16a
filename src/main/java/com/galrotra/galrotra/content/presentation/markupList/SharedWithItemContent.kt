package com.galrotra.galrotra.content.presentation.markupList

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.sharing.presentation.composables.SharedWithUi

// Content of the "shared with" list item; clicks are forwarded to the holder's event callback.
@Composable
fun SharedWithItemContent(
    item: MarkupListItem.SharedWithComponentItem,
    holder: MarkupListAdapter.MarkupListItemViewHolder.SharedWithComponentItemViewHolder,
) {
    val sharedWithUsers = item.sharedWithUsers
    // The click carries no user details; every tap sends the same SharedWithClicked event to the
    // holder.
    SharedWithUi(sharedWithUsers) {
        holder.onEvent(MarkupListEvent.SharedWithClicked)
    }
}
