/*
 * Holds the notes text field. Typed text goes out to each listener, and rendered notes are written
 * back only when they differ from what the field already holds.
 */
package com.galrotra.galrotra.offline.create.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.galrotra.galrotra.databinding.EditableNotesLayoutBinding
import com.galrotra.galrotra.offline.edit.updateModel
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding

/**
 * The new offline map's notes field; each edit is sent to the listeners.
 */
class OfflineMapNotesEditorUi(
    inflater: LayoutInflater,
    parent: ViewGroup,
) : PresentingNotifyingUiFromBinding<OfflineMapNotesEditorUiDisplay, OfflineMapNotesEditorUiListener, EditableNotesLayoutBinding>(
    EditableNotesLayoutBinding.inflate(inflater, parent, false),
) {
    init {
        // Also fires for the programmatic setText done by render, so a render notifies listeners
        // too. Null text is sent as an empty string.
        binding.editableNotesEditText.doAfterTextChanged { text ->
            listeners.forEach { it.onMapNotesChanged(text?.toString().orEmpty()) }
        }
    }

    override fun render(display: OfflineMapNotesEditorUiDisplay) = binding.updateModel(display.mapNotes)
}
