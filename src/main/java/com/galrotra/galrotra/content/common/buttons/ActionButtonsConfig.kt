/*
 * Carries the folder flags that pick which action buttons get built.
 */
package com.galrotra.galrotra.content.common.buttons

class ActionButtonsConfig(
    val viewerOwned: Boolean,
    val canBeModified: Boolean,
    val isBasicUserFolderShareEnabled: Boolean,
    val isShareLinkCreated: Boolean,
)
