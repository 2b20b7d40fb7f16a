package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.ContentCollectionDisplay
import kotlinx.collections.immutable.ImmutableList

/**
 * Configuration class which will be used to define the folder related data display.
 */

internal sealed class FoldersDisplay {

    /**
     * Config class to identify the folder list display.
     *
     * @property contentCollections the list of folders.
     * @property mode the folder mode.
     */

    data class PreviewFoldersListDisplay(
        val contentCollections: ImmutableList<ContentCollectionDisplay>,
        val mode: FolderMode,
    ) : FoldersDisplay()

    /**
     * Config class to identify folder list display.
     *
     * @property contentCollections the list of folders.
     * @property mode the folder mode.
     */
    data class EmbeddedFoldersListDisplay(
        val contentCollections: ImmutableList<ContentCollectionDisplay>,
        val mode: FolderMode,
    ) : FoldersDisplay()

    /**
     * Config class to identify folder list display.
     *
     * @property contentCollections the list of folders.
     * @property mode the folder mode.
     * @property isLoading the indicator of the loading state while the list is getting updated.
     * @property isContentAddedToFolder the indicator of the markup being added to the particular folder.
     */
    data class DetachedFoldersListDisplay(
        val contentCollections: ImmutableList<ContentCollectionDisplay>,
        val mode: FolderMode,
        val isLoading: Boolean,
        val isContentAddedToFolder: Boolean,
    ) : FoldersDisplay()
}
