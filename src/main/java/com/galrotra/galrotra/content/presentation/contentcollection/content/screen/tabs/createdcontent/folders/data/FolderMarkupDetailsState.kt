/*
 * Holds the list of content collections to display and a view-only flag; by default the list is
 * empty and the flag is true.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.data

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.ContentCollectionDisplay

data class FolderMarkupDetailsState(
    val contentCollections: List<ContentCollectionDisplay> = listOf(),
    val isViewOnly: Boolean = true,
) {

}
