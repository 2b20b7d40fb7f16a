/*
 * Shows a two-button confirmation dialog that only a button press can close. A caller builds it
 * through newInstance, which stores the tag, optional title and message, and button labels in the
 * arguments Bundle. onCreateDialog reads them back, and each button reports the tag, the choice
 * and the whole Bundle to whichever of the parent fragment or activity implements the listener
 * interface.
 */
package com.galrotra.galrotra.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

@Deprecated("Deprecated in Java")
class ChoiceDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(KEY_TITLE)
        val message = arguments?.getString(KEY_MESSAGE)
        // A missing key falls back to the default, and the elvis covers the case where arguments
        // is null.
        val positiveButtonText = arguments?.getString(
            KEY_POSITIVE_BUTTON_TEXT,
            "OK",
        ) ?: "OK"
        val negativeButtonText = arguments?.getString(
            KEY_NEGATIVE_BUTTON_TEXT,
            "Cancel",
        ) ?: "Cancel"
        // -1 is the tag reported when no tag was stored.
        val tag = arguments?.getInt(KEY_DIALOG_TAG, -1) ?: -1

        return AlertDialog.Builder(requireContext()).apply {
            // A null title or message leaves that part out of the dialog.
            title?.let {
                setTitle(it)
            }
            message?.let {
                setMessage(it)
            }
            // The original arguments Bundle is passed back, so callers can read their own extra
            // keys from it.
            setPositiveButton(positiveButtonText) { _, _ ->
                interactionListener?.onChoiceDialogFragmentClosed(tag, true, arguments)
            }
            setNegativeButton(negativeButtonText) { _, _ ->
                interactionListener?.onChoiceDialogFragmentClosed(tag, false, arguments)
            }
            // Cancelable is turned off on the builder, the dialog and the fragment, so back
            // presses and outside taps do nothing and the buttons are the only way out.
            setCancelable(false)
        }.create().apply {
            setCancelable(false)
            this@ChoiceDialogFragment.isCancelable = false
        }
    }

    /**
     * super.onStart() shows the dialog, and only after that does getButton return the button, so
     * the gray text color must be set after that call.
     */
    override fun onStart() {
        super.onStart()

        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            Color.rgb(119, 119, 119),
        )
    }

    /**
     * Resolved on every access rather than stored. A listening parent fragment wins over a
     * listening activity, and with neither the button taps report nothing.
     */
    val interactionListener: OnChoiceDialogFragmentInteractionListener?
        get() = when {
            parentFragment is OnChoiceDialogFragmentInteractionListener -> {
                parentFragment as OnChoiceDialogFragmentInteractionListener?
            }

            activity is OnChoiceDialogFragmentInteractionListener -> {
                activity as OnChoiceDialogFragmentInteractionListener?
            }

            else -> {
                null
            }
        }

    companion object {
        private const val KEY_DIALOG_TAG = "DialogTagKey"
        private const val KEY_TITLE = "TitleKey"
        private const val KEY_MESSAGE = "MessageKey"
        private const val KEY_POSITIVE_BUTTON_TEXT = "PositiveButtonTextKey"
        private const val KEY_NEGATIVE_BUTTON_TEXT = "NegativeButtonTextKey"

        /**
         * A null title or message is not stored, so onCreateDialog sees it as absent.
         */
        fun newInstance(
            dialogTag: Int,
            title: String?,
            message: String?,
            positiveButtonText: String,
            negativeButtonText: String,
        ): ChoiceDialogFragment {
            return ChoiceDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_DIALOG_TAG, dialogTag)
                    title?.let { putString(KEY_TITLE, it) }
                    message?.let { putString(KEY_MESSAGE, it) }
                    putString(KEY_POSITIVE_BUTTON_TEXT, positiveButtonText)
                    putString(KEY_NEGATIVE_BUTTON_TEXT, negativeButtonText)
                }
            }
        }
    }

    interface OnChoiceDialogFragmentInteractionListener {
        fun onChoiceDialogFragmentClosed(dialogTag: Int, confirmed: Boolean, passedArguments: Bundle?)
    }
}
