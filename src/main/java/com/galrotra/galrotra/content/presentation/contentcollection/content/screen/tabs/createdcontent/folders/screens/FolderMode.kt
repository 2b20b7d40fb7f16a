package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

/**
 * Configuration class which will be used to identify the forms of the folder mode.
 */
internal sealed class FolderMode {

    /** Mode will be used to show the folder list.*/

    data object ListView : FolderMode()

    /** Mode will be used during the folder managements, this is applicable for edit and add folder screens. */
    data object CreateEdit : FolderMode()

    /** Mode will be used for the markups adding to the folders. */
    data object AddToFolder : FolderMode()

    /** Mode will be used for the markups updating or adding to the folders by selecting an individual markup.*/
    data class MarkupDetailsView(val isViewOnly: Boolean) : FolderMode()
}
