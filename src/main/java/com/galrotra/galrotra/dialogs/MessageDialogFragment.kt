/*
 * Shows a one-button message dialog and reports its dialog tag to whichever of the parent fragment
 * or activity implements the listener interface. newInstance stores the tag and texts in the
 * arguments Bundle, and onCreateDialog reads them back with fallback texts. The button and
 * onCancel both send the tag through the same listener lookup.
 */
package com.galrotra.galrotra.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class MessageDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fallbacks apply only when a key is missing or arguments is null, since newInstance
        // always stores non-null strings.
        val title = arguments?.getString(KEY_TITLE, "Error") ?: "Error"
        val message = arguments?.getString(KEY_MESSAGE, "Something went wrong.")
            ?: "Something went wrong."
        val buttonText = arguments?.getString(KEY_BUTTON_TEXT, "OK") ?: "OK"
        // -1 is the tag reported when no tag was stored.
        val tag = arguments?.getInt(KEY_DIALOG_TAG, -1) ?: -1

        return AlertDialog.Builder(requireContext()).apply {
            setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText) { _, _ ->
                    interactionListener?.onMessageDialogFragmentClosed(tag)
                }
        }.create().apply {
            // The fragment host replaces this listener; back presses and outside taps are
            // reported from onCancel.
            setOnDismissListener {
                interactionListener?.onMessageDialogFragmentClosed(tag)
            }
        }
    }

    /**
     * Unlike ChoiceDialogFragment, this dialog stays cancelable, so a back press or outside tap
     * reaches here and is reported like a button press.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The tag is read again from arguments with the same -1 fallback, because the local from
        // onCreateDialog is out of reach here.
        interactionListener?.onMessageDialogFragmentClosed(arguments?.getInt(KEY_DIALOG_TAG, -1) ?: -1)
    }

    /**
     * Looked up on each access. A listening parent fragment is preferred over the activity, and
     * with neither the close is not reported.
     */
    val interactionListener: OnMessageDialogFragmentInteractionListener?
        get() = when {
            parentFragment is OnMessageDialogFragmentInteractionListener -> {
                parentFragment as OnMessageDialogFragmentInteractionListener?
            }

            activity is OnMessageDialogFragmentInteractionListener -> {
                activity as OnMessageDialogFragmentInteractionListener?
            }

            else -> {
                null
            }
        }

    interface OnMessageDialogFragmentInteractionListener {
        fun onMessageDialogFragmentClosed(dialogTag: Int)
    }

    companion object {
        private const val KEY_DIALOG_TAG = "DialogTagKey"
        private const val KEY_TITLE = "TitleKey"
        private const val KEY_MESSAGE = "MessageKey"
        private const val KEY_BUTTON_TEXT = "ButtonTextKey"

        /**
         * All three texts are required, so a dialog built here never shows the fallback texts.
         */
        fun newInstance(
            dialogTag: Int,
            title: String,
            message: String,
            buttonText: String,
        ): MessageDialogFragment {
            return MessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_DIALOG_TAG, dialogTag)
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putString(KEY_BUTTON_TEXT, buttonText)
                }
            }
        }
    }
}
