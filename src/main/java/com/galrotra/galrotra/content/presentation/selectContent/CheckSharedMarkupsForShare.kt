/*
 * Starts checkForSharedMarkupsForShare in viewModelScope so that callers which cannot suspend can
 * trigger it.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SelectContentViewModel.checkSharedMarkupsForShare() {
    viewModelScope.launch {
        checkForSharedMarkupsForShare()
    }
}
