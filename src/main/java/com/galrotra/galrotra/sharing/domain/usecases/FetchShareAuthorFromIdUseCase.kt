package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.people.OtherAccountInfo

class FetchShareAuthorFromIdUseCase(
    private val markupRepository: WrapperMarkupRepository
) {
   /**
    * A failed lookup yields null rather than throwing.
    */
   suspend operator fun invoke(id: String): OtherAccountInfo? {
       return markupRepository.fetchShareAuthorById(id).getOrNull()
   }
}
