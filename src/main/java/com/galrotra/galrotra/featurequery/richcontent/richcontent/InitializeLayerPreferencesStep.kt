package com.galrotra.galrotra.featurequery.richcontent.richcontent

/**
 * Initialization step for layer preferences.
 */
internal suspend fun RichContentRepository.initializeLayerPreferencesStep() {
    // Wraps the repository call so it can run as an initialization step.
    initializeLayerPreferences()
}
