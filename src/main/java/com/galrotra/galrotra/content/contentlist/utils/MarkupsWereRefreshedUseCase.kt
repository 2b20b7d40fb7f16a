package com.galrotra.galrotra.content.contentlist.utils

import com.galrotra.galrotra.content.contentlist.providers.utils.RefreshDataReason
import com.usercreatedcontent.domain.repository.ContentItemRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/** Tells a content list when the user's markups changed (saved, edited, shown or hidden, deleted) after it started listening. */
class MarkupsWereRefreshedUseCase @Inject constructor(
    private val contentItemRepository: ContentItemRepository,
) {
    operator fun invoke(): Flow<RefreshDataReason> =
        contentItemRepository.getAllContentItems().drop(1).map { RefreshDataReason.VisibleMarkups }
}
