/*
 * Holds a dialog's texts as StringWrapper values and its button actions as lambdas, and builds the
 * sharing-related dialogs through companion factories. The offline and error factories map a
 * MarkupType to a message resource. Types without their own string fall back to a generic markup
 * message, and these dialogs show only an OK button. The confirmation factory picks the message
 * and the positive label from SharedContentAction. It wraps the caller's callbacks so that they
 * ignore the isChecked flag passed to button actions.
 */
package com.galrotra.common

import androidx.annotation.StringRes
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.SharedContentAction

/**
 * Only positiveButton is required; any other text or action left null is absent. Button actions
 * receive an isChecked flag that goes with the optional checkboxText.
 */
data class DisplayDialog(
    val title: StringWrapper? = null,
    val message: StringWrapper? = null,
    val positiveButton: StringWrapper,
    val negativeButton: StringWrapper? = null,
    val neutralButton: StringWrapper? = null,
    val positiveButtonAction: ((isChecked: Boolean) -> Unit)? = null,
    val negativeButtonAction: ((isChecked: Boolean) -> Unit)? = null,
    val neutralButtonAction: ((isChecked: Boolean) -> Unit)? = null,
    val checkboxText: StringWrapper? = null,
) {
    companion object {
        @StringRes
        private fun MarkupType.offlineMessageForMarkupType() = when (this) {
            MarkupType.WAYPOINT -> R.string.share_waypoint_network_dialog_message
            MarkupType.DISTANCE -> R.string.share_line_network_dialog_message
            MarkupType.AREA -> R.string.share_area_network_dialog_message
            MarkupType.TRACK -> R.string.share_track_network_dialog_message
            else -> R.string.share_markup_network_dialog_message
        }

        /**
         * Offline dialog for a single markup: the title is shared, the message depends on
         * markupType, and the single OK button uses the platform string with no action attached.
         */
        fun getShareUnavailableOfflineDialog(markupType: MarkupType): DisplayDialog {
            return DisplayDialog(
                title = R.string.share_content_network_dialog_title.asStringWrapper(),
                message = markupType.offlineMessageForMarkupType().asStringWrapper(),
                positiveButton = android.R.string.ok.asStringWrapper()
            )
        }

        /**
         * Variant that takes no markup type and uses the multi message resource in place of a
         * per-type one.
         */
        fun getShareUnavailableOfflineDialog(): DisplayDialog {
            return DisplayDialog(
                title = R.string.share_content_network_dialog_title.asStringWrapper(),
                message = R.string.share_markup_network_dialog_message_multi.asStringWrapper(),
                positiveButton = android.R.string.ok.asStringWrapper()
            )
        }

        @StringRes
        private fun MarkupType.errorMessageForMarkupType() = when (this) {
            MarkupType.WAYPOINT -> R.string.share_waypoint_error_dialog_message
            MarkupType.DISTANCE -> R.string.share_line_error_dialog_message
            MarkupType.AREA -> R.string.share_area_error_dialog_message
            MarkupType.TRACK -> R.string.share_track_error_dialog_message
            else -> R.string.share_markup_error_dialog_message
        }

        /**
         * Error dialog for one markup type, with its own title and an OK button that has no action
         * attached.
         */
        fun getShareUnavailableDialog(markupType: MarkupType): DisplayDialog {
            return DisplayDialog(
                title = R.string.share_markup_error_dialog_title.asStringWrapper(),
                message = markupType.errorMessageForMarkupType().asStringWrapper(),
                positiveButton = android.R.string.ok.asStringWrapper()
            )
        }

        fun getSharedContentActionConfirmationDialog(
            markupType: MarkupType,
            action: SharedContentAction,
            onCancel: (() -> Unit)?,
            onConfirmation: () -> Unit
        ): DisplayDialog {
            // These are declared without initializers, and every branch of the when below assigns
            // both. A SharedContentAction value without a branch would leave them unassigned and
            // fail to compile.
            val shareMessageRes: Int
            val positiveText: StringWrapper

            when (action) {
                SharedContentAction.SHARE -> {
                    shareMessageRes = R.string.easm_confirmation_dialog_share_message
                    positiveText = R.string.manage_markup_share.asStringWrapper()
                }

                SharedContentAction.EDIT -> {
                    shareMessageRes = R.string.easm_confirmation_dialog_edit_message
                    positiveText = R.string.manage_markup_edit.asStringWrapper()
                }

                SharedContentAction.ADD_TO_FOLDER -> {
                    shareMessageRes = R.string.easm_confirmation_dialog_add_to_folder_message
                    positiveText = R.string.manage_markup_add_to_collection.asStringWrapper()
                }

                SharedContentAction.TRIM_TRACK -> {
                    shareMessageRes = R.string.easm_confirmation_dialog_trim_track_message
                    positiveText = R.string.manage_markup_trim_track.asStringWrapper()
                }
            }

            return DisplayDialog(
                title = R.string.easm_confirmation_dialog_title.asStringWrapper(),
                message = StringWrapper.ofStringRes(shareMessageRes, MarkupType.getName(markupType)),
                positiveButton = positiveText,
                negativeButton = R.string.cancel.asStringWrapper(),
                positiveButtonAction = { onConfirmation() },
                negativeButtonAction = { onCancel?.invoke() }
            )
        }
    }
}
