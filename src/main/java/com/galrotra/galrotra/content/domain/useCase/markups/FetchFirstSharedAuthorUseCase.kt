package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.people.OtherAccountInfo
import javax.inject.Inject

/**
 * The author of content made by [authorId] when that is someone other than the viewer (content
 * shared with them); null for the viewer's own content. An author whose profile can't be fetched
 * is known by id only.
 */
class FetchFirstSharedAuthorUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val wrapperMarkupRepository: WrapperMarkupRepository,
) {
    private val authors = mutableMapOf<String, OtherAccountInfo>()

    suspend operator fun invoke(authorId: String?): OtherAccountInfo? {
        if (authorId.isNullOrEmpty() || authorId == userRepository.currentUserIdOrEmpty) return null
        return authors[authorId] ?: (wrapperMarkupRepository.fetchShareAuthorById(authorId).getOrNull() ?: OtherAccountInfo(authorId))
            .also { authors[authorId] = it }
    }
}
