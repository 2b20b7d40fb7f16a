/*
 * Mirrors each non-null track update from the flow into the edit screen, filling the shared-by
 * labels, and the title and notes fields only once. Collection runs only while the owner is at least in the
 * given lifecycle state. repeatOnLifecycle starts collecting again each time that state is
 * re-entered and cancels it when the state drops below. The caller owns the Ref.BooleanRef flag,
 * so its value survives those restarts.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

private suspend fun collectSharedTrackUpdatesOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<JSUpdateTrackResponse?>,
    fragment: EditTrackFragmentV2,
    hasSetInitialTextValues: Ref.BooleanRef
) {
    owner.repeatOnLifecycle(state) {
        flow.collect { newState ->
            val binding = fragment.viewBinding ?: return@collect
            // Updates apply only to tracks shared with the user, and only while neither text field
            // has focus, so incoming data never replaces text the user is typing.
            if (newState != null && fragment.viewModel.isSharedWithUser && (binding.editTrackNotes.editText?.isFocused == false && binding.editTrackTitle.editText?.isFocused == false)) {
                binding.apply {
                    editTrackLandsSharedBy.text = newState.sharedBy
                    editTrackLandsSharedByChevron.text = newState.sharedBy
                    if (!hasSetInitialTextValues.element) editTrackTitle.editText?.apply {
                        setText(newState.name)
                        // Putting the cursor after the last character keeps it at the end of the
                        // new text; a name of length 5 puts it at index 5.
                        setSelection(newState.name.length)
                    }
                    if (!hasSetInitialTextValues.element) editTrackNotes.editText?.apply {
                        setText(newState.description)
                        setSelection(newState.description.length)
                    }
                    if (!hasSetInitialTextValues.element) {
                        editTrackTitle.editText?.apply {
                            setText(newState.name)
                            setSelection(newState.name.length)
                        }
                        editTrackNotes.editText?.apply {
                            setText(newState.description)
                            setSelection(newState.description.length)
                        }
                        // Once this is true, later emissions in any restarted collection skip this
                        // block.
                        hasSetInitialTextValues.element = true
                    }
                }
            }
        }
    }
}
