package com.galrotra.galrotra.featurequery.richcontent.richcontent

/**
 * Initialization step that does nothing.
 */
internal suspend fun noOpInitializationStep() {
    // No-op
}
