/*
 * Defines per-user offline content operations: observing download progress for one or all items,
 * listing stored content, starting a download that emits progress, and removing content by id.
 */
package com.galrotra.data.offline.offlinecontent

import kotlinx.coroutines.flow.Flow

interface OfflineContentRepository {

    fun observeContentDownloadProgressFlow(userId: String, contentId: String): Flow<OfflineContentProgress?>

    fun observeAllContentDownloadProgressFlow(userId: String): Flow<Map<String, OfflineContentProgress>>

    fun getOfflineContentFlow(userId: String): Flow<List<OfflineContent>>

    /**
     * Each emitted progress reports query and map fractions separately, which
     * OfflineContentProgress.progress combines by weight.
     */
    fun downloadContent(
        userId: String,
        contentId: String,
        contentType: String?,
        offlineMapSpec: MapSpec,
        querySpecs: Set<QuerySpec<*>>,
    ): Flow<OfflineContentProgress>

    suspend fun removeContent(userId: String, contentId: String)
}
