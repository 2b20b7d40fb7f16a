/*
 * Saves a share payload by passing only its content to the injected save-content use case,
 * suspending until that call returns.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.storage.SaveShareableContentUseCase

class SavePayloadUseCase(
    private val saveShareableContent: SaveShareableContentUseCase
) {
    suspend operator fun invoke(sharePayload: SharePayload) {
        saveShareableContent(sharePayload.content)
    }
}
