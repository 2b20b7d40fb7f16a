/*
 * Suspending lookup that turns a content-type key, which may be null, into display data.
 */
package com.galrotra.feature.offline.mapcontent

interface ContentTypeDisplayResolver {
    suspend fun resolveContentType(key: String?): ContentTypeDisplayData
}
