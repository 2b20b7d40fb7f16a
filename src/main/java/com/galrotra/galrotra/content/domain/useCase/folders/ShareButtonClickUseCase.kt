package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.split.SplitSDKProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A tap on share: a basic subscriber, unless folder sharing is turned on for basic users, is
 * offered the upgrade ([onShouldUpgrade]); everyone else shares ([onShouldShare]).
 */
class ShareButtonClickUseCase @Inject constructor(
    private val viewerRepository: ViewerRepository,
    private val splitSDKProvider: SplitSDKProvider,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(onShouldUpgrade: () -> Unit, onShouldShare: suspend () -> Unit) {
        val isBasic = viewerRepository.subscription.isBasic()
        if (isBasic && !withContext(ioDispatcher) { splitSDKProvider.fetchIsBasicUserFolderShareEnabled() }) {
            onShouldUpgrade()
        } else {
            onShouldShare()
        }
    }
}
