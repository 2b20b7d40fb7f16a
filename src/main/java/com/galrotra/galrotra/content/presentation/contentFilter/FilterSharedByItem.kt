/*
 * Rows of the "shared by" filter list: a row for one user and an "all users" row, each carrying
 * the selection flag that sharedByUserItems computes.
 */
package com.galrotra.galrotra.content.presentation.contentFilter

import com.galrotra.galrotra.people.OtherAccountInfo

sealed class FilterSharedByItem {
    data class SharedByUserItem(
        val accountInfo: OtherAccountInfo,
        val selected: Boolean
    ) : FilterSharedByItem()

    data class SharedByAllItem(val selected: Boolean) : FilterSharedByItem()
    class SharedByMoreItem : FilterSharedByItem() {
        val onClick: () -> Unit
            get() = TODO()
    }
}
