/*
 * Copies a landing screen state with the given string as its subtitle, returning null for a null
 * state.
 */
package com.galrotra.galrotra.account.createaccount

import com.galrotra.galrotra.account.compose.ValuePropsLandingScreenState

private class LandingScreenStateStringMapper {
    suspend operator fun invoke(
        state: ValuePropsLandingScreenState?,
        value: String
    ) = state?.copy(subtitle = value)
}
