package com.galrotra.galrotra.offline.edit

import com.galrotra.galrotra.databinding.EditableNotesLayoutBinding
import com.galrotra.galrotra.databinding.EditableTitleLayoutBinding

/** Shows the map's name unless the field already holds it (so typing is not overwritten by its own echo). */
internal fun EditableTitleLayoutBinding.updateModel(title: String?) {
    if (title != null && editableTitleEditText.text?.toString() != title) editableTitleEditText.setText(title)
}

/** Shows the map's notes unless the field already holds them. */
internal fun EditableNotesLayoutBinding.updateModel(notes: String?) {
    if (notes != null && editableNotesEditText.text?.toString() != notes) editableNotesEditText.setText(notes)
}
