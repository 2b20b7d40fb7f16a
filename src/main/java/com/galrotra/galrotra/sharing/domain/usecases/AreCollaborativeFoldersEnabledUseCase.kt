/*
 * Reports whether collaborative folders are enabled for the current viewer.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import javax.inject.Inject

import com.galrotra.galrotra.account.ViewerRepository

class AreCollaborativeFoldersEnabledUseCase @Inject constructor(
    private val viewerRepository: ViewerRepository
) {
    operator fun invoke(disabledForBasic: Boolean): Boolean {
        // A null or non-basic subscription gives true; a basic one gives the negation of
        // disabledForBasic.
        return viewerRepository.subscription?.isBasic()?.takeIf { it }?.let { !disabledForBasic }
            ?: true
    }
}
