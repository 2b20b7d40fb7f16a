/*
 * Declares a suspending operation that fetches and saves the preferred focus for a State.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.galrotra.utils.State

interface PreferredStateFocusUseCase {
    suspend fun fetchAndSavePreferredStateFocus(state: State)
}
