/*
 * Looks up the account of a share's author by id through the repository, turning a failed result
 * into null.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import javax.inject.Inject
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.people.OtherAccountInfo

class FetchShareAuthorFromIdUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository
) {
   suspend operator fun invoke(id: String): OtherAccountInfo? {
       return markupRepository.fetchShareAuthorById(id).getOrNull()
   }
}
