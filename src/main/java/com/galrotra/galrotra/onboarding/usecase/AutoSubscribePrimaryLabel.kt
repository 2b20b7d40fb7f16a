/*
 * Sets the primary onboarding button's text by copying the current primaryButtonConfig value with
 * the new label into _primaryButtonConfig.
 */
package com.galrotra.galrotra.onboarding.usecase

import kotlinx.coroutines.flow.update

fun OnboardingButtonStateUseCase.updatePrimaryButtonLabel(label: String) {
    _primaryButtonConfig.update {
        primaryButtonConfig.value.copy(buttonText = label)
    }
}
