/*
 * Turns an ActionButtonsConfig into an ordered list of folder action buttons, each wired to report
 * a ButtonType through one shared click callback. build picks exactly one branch: owner buttons,
 * modify-only buttons, or a lone leave button. The basic-user flag comes from the constructor
 * rather than from the config. The leave chips report DELETE and the remove-content chips report
 * EDIT, so the callback sees the same type for leave and delete and must rely on the config it
 * passed to tell them apart.
 */
package com.galrotra.galrotra.content.common.buttons

import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.ActionButtonListItem

/**
 * isBasicUser is fixed per instance, and in the shown code it only affects the owner branch's
 * share button.
 */
abstract class FolderActionButtonListGenerator(
    private val isBasicUser: Boolean,
) {
    /**
     * The order of the when matters: viewerOwned is checked first, so a config with both
     * viewerOwned and canBeModified true gets owner buttons. A config with both false falls
     * through to the single leave button.
     */
    fun build(
        config: ActionButtonsConfig,
        onClick: (ButtonType) -> Unit,
    ): List<ActionButtonListItem.ActionButton> =
        when {
            config.viewerOwned -> generateViewerOwnedButtons(
                isBasicUser            = isBasicUser,
                isBasicUserFolderShareEnabled   = config.isBasicUserFolderShareEnabled,
                isShareLinkCreated     = config.isShareLinkCreated,
                onButtonClick          = onClick
            )
            // Non-owners who can modify get add, remove and leave, but no share, manage access,
            // rename or delete.
            config.canBeModified -> generateCanBeModifiedButtons(onButtonClick = onClick)
            else -> listOfNotNull(
                ActionButtonListItem.ActionButton(
                    iconRes = R.drawable.ic_leave,
                    text = R.string.collections_actions_leave.asStringWrapper(),
                    isRed = true,
                    onClick = { onClick(ButtonType.DELETE) }
                )
            )
        }

    /**
     * Builds up to six buttons in the fixed order share, manage access, add, remove, rename,
     * delete. listOfNotNull drops the ones whose takeUnless returned null. Example: a basic user
     * without folder sharing and with no share link gets four buttons, add through delete.
     */
    private fun generateViewerOwnedButtons(
        isBasicUser: Boolean,
        isBasicUserFolderShareEnabled: Boolean,
        isShareLinkCreated: Boolean,
        onButtonClick: (ButtonType) -> Unit,
    ) = listOfNotNull(
        // Share button is hidden for basic users unless folder sharing is enabled for them
        ActionButtonListItem.ActionButton(
            iconRes = R.drawable.ic_share,
            text = R.string.collections_actions_share.asStringWrapper(),
            tint = true,
            onClick = { onButtonClick(ButtonType.SHARE) }
        ).takeUnless { isBasicUser && !isBasicUserFolderShareEnabled },

        // Manage access should show only if share link is created
        ActionButtonListItem.ActionButton(
            iconRes = R.drawable.ic_group,
            text = R.string.chip_manage_access.asStringWrapper(),
            tint = false,
            onClick = { onButtonClick(ButtonType.MANAGE_ACCESS) }
        ).takeUnless { isShareLinkCreated.not() },

        ActionButtonListItem.ActionButton(
            iconRes = R.drawable.ic_add,
            text = R.string.chip_add_content.asStringWrapper(),
            onClick = { onButtonClick(ButtonType.ADD) }
        ),

        ActionButtonListItem.ActionButton(
            iconRes = R.drawable.ic_minus,
            text = R.string.chip_remove_content.asStringWrapper(),
            onClick = { onButtonClick(ButtonType.EDIT) }
        ),

        ActionButtonListItem.ActionButton(
            iconRes = R.drawable.ic_chip_edit,
            text = R.string.collections_actions_rename.asStringWrapper(),
            onClick = { onButtonClick(ButtonType.RENAME) }
        ),

        ActionButtonListItem.ActionButton(
            iconRes = R.drawable.ic_delete,
            text = R.string.collections_actions_delete.asStringWrapper(),
            isRed = true,
            onClick = { onButtonClick(ButtonType.DELETE) }
        )
    )

    /**
     * Always returns these three buttons, since none of them is conditional and listOfNotNull has
     * nothing to drop.
     */
    private fun generateCanBeModifiedButtons(
        onButtonClick: (ButtonType) -> Unit,
    ) = listOfNotNull(
        ActionButtonListItem.ActionButton(
            iconRes = R.drawable.ic_add,
            text = R.string.chip_add_content.asStringWrapper(),
            onClick = { onButtonClick(ButtonType.ADD) }
        ),
        ActionButtonListItem.ActionButton(
            iconRes = R.drawable.ic_minus,
            text = R.string.chip_remove_content.asStringWrapper(),
            onClick = { onButtonClick(ButtonType.EDIT) }
        ),
        ActionButtonListItem.ActionButton(
            iconRes = R.drawable.ic_leave,
            text = R.string.collections_actions_leave.asStringWrapper(),
            isRed = true,
            onClick = { onButtonClick(ButtonType.DELETE) }
        )
    )
}
