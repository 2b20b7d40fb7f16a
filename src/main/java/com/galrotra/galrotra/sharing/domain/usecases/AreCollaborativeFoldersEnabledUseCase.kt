package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.account.ViewerRepository

class AreCollaborativeFoldersEnabledUseCase(
    private val viewerRepository: ViewerRepository
) {
    operator fun invoke(disabledForBasic: Boolean): Boolean {
        // Only a basic subscription can disable this; a null subscription counts as enabled.
        return viewerRepository.subscription?.isBasic()?.takeIf { it }?.let { !disabledForBasic }
            ?: true
    }
}
