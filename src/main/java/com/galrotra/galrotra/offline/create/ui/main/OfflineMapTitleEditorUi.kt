/*
 * Holds the map name field. Each change goes out to every listener, and a rendered name is written
 * in only when it differs from the field's current text.
 */
package com.galrotra.galrotra.offline.create.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.galrotra.galrotra.databinding.EditableTitleLayoutBinding
import com.galrotra.galrotra.offline.edit.updateModel
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding

/**
 * The new offline map's name field; each edit is sent to the listeners.
 */
class OfflineMapTitleEditorUi(
    inflater: LayoutInflater,
    parent: ViewGroup?,
) : PresentingNotifyingUiFromBinding<OfflineMapTitleEditorUiDisplay, OfflineMapTitleEditorUiListener, EditableTitleLayoutBinding>(
    EditableTitleLayoutBinding.inflate(inflater, parent, false),
) {
    init {
        // Runs for the setText from render as well as for typing. A null Editable is sent as an
        // empty string.
        binding.editableTitleEditText.doAfterTextChanged { text ->
            listeners.forEach { it.onMapTitleChanged(text?.toString().orEmpty()) }
        }
    }

    override fun render(display: OfflineMapTitleEditorUiDisplay) = binding.updateModel(display.mapTitle)
}
