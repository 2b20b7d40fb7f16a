package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.people.OtherAccountInfo
import javax.inject.Inject

/** The other users who shared some of [markups] with the viewer, once each; null when there are none. */
class FetchMarkupAuthorsUseCase @Inject constructor(
    private val fetchSharedAuthor: FetchFirstSharedAuthorUseCase,
) {
    suspend operator fun invoke(markups: List<Markup>): List<OtherAccountInfo>? =
        markups.map { it.userUUID }.distinct().mapNotNull { fetchSharedAuthor(it) }.takeIf { it.isNotEmpty() }
}
