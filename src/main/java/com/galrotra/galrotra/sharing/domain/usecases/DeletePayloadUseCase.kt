/*
 * Deletes a share payload's stored shareable content by passing only its content to the
 * delete-content use case.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableContentUseCase
import javax.inject.Inject

class DeletePayloadUseCase @Inject constructor(
    private val deleteShareableContent: DeleteShareableContentUseCase,
) {
    suspend operator fun invoke(sharePayload: SharePayload) {
        deleteShareableContent(sharePayload.content)
    }
}
