package com.galrotra.galrotra.content.domain.useCase.viewer

import com.galrotra.galrotra.account.ViewerRepository
import javax.inject.Inject

/** Whether the signed-in viewer is on the basic (free) tier. */
class GetViewerHasBasicSubscriptionUseCase @Inject constructor(
    private val viewerRepository: ViewerRepository,
) {
    suspend operator fun invoke(): Boolean = viewerRepository.subscription.isBasic()
}
