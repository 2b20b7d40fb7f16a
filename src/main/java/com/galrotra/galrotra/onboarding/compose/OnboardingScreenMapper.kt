/*
 * Converts GraphQL onboarding response fragments into the config models the onboarding screens
 * use. In mapToConfig, a missing education fragment gives DEFAULT_EDUCATION_CONFIG, a present
 * background gives a BackgroundConfig, and anything else gives a MediaConfig. Assets are looked up
 * the same way throughout: the first remote asset URL is paired with a drawable resource id that
 * the injected OnboardingAssetMapper resolves from a bundled asset key. The class keeps no state
 * of its own beyond that mapper.
 */
package com.galrotra.galrotra.onboarding.compose

import com.galrotra.galrotra.onboarding.domain.OnboardingAssetMapper
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.EducationDisplayMode
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Helper to map schema-generated OnboardingResponseQuery data classes to feature-specific config models.
 */
class OnboardingScreenMapper(private val assetMapper: OnboardingAssetMapper) {

    fun mapToConfig(
        serverConfig: OnboardingResponseQuery.OnOnboardingEducation?,
    ): OnboardingEducationScreenConfig {
        // A missing fragment is not an error; the screen falls back to a media config with no
        // title, subtitles or media.
        if (serverConfig == null) return DEFAULT_EDUCATION_CONFIG

        // An absent displayMode becomes INTERACTIVE and an absent allowGestures becomes false, the
        // same values the default config uses.
        val displayMode = serverConfig.displayMode ?: EducationDisplayMode.INTERACTIVE
        val subtitles = parseSubtitles(serverConfig.description)
        // A blank title becomes null, so "  " is treated like no title at all.
        val title = serverConfig.title?.takeIf { it.isNotBlank() }
        val hasBackground = serverConfig.background != null
        val allowGestures = serverConfig.allowGestures ?: false

        // Only the presence of background picks the branch. A background with no usable source
        // still lands here, and mediaSet is then ignored.
        return if (hasBackground) {
            val (remoteUrl, localResId) = extractBackgroundAssets(serverConfig.background)
            OnboardingEducationScreenConfig.BackgroundConfig(
                title = title,
                subtitles = subtitles.toPersistentList(),
                buttonTitle = serverConfig.buttonTitle,
                analyticsName = serverConfig.analyticsId,
                displayMode = displayMode,
                allowsGestures = allowGestures,
                remoteBackgroundImageUrl = remoteUrl,
                backgroundResId = localResId
            )
        } else {
            OnboardingEducationScreenConfig.MediaConfig(
                title = title,
                subtitles = subtitles.toPersistentList(),
                buttonTitle = serverConfig.buttonTitle,
                analyticsName = serverConfig.analyticsId,
                displayMode = displayMode,
                allowsGestures = allowGestures,
                remoteMediaUrl = extractMediaUrl(serverConfig.mediaSet),
                isBackgroundMode = true
            )
        }
    }

    /**
     * Paragraphs are split on blank lines: "A\n\n  B \n\n\n" gives "A", "  B " and "\n", and
     * trimming plus the filter reduce that to ["A", "B"]. A null description gives an empty list.
     */
    fun parseSubtitles(description: String?): List<String> {
        return description?.split("\n\n")?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: emptyList()
    }

    /**
     * The image wins: the first URL of the image set's remote assets is returned, and the video
     * asset URL is used only when that is null. An empty asset list counts as missing.
     */
    fun extractMediaUrl(mediaSet: OnboardingResponseQuery.MediaSet?): String? {
        val onlineImage = mediaSet?.onOnboardingImageSet
        val onlineVideo = mediaSet?.onOnboardingVideoSet

        return onlineImage?.source?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url
            ?: onlineVideo?.asset?.url
    }

    /**
     * The remote URL and local resource id are resolved independently and returned together. The
     * asset mapper is called even when assetKey is null.
     */
    fun extractBackgroundAssets(background: OnboardingResponseQuery.Background1?): Pair<String?, Int?> {
        val source = background?.source
        val remoteUrl = source?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url
        val assetKey = source?.onOnboardingBundleAsset?.assetKey
        val localResId = assetMapper.getDrawableResourceId(assetKey)
        return remoteUrl to localResId
    }

    /**
     * Same URL and resource pairing as extractBackgroundAssets, applied to the selector screen's
     * background type.
     */
    fun extractSelectorBackgroundAssets(background: OnboardingResponseQuery.Background?): Pair<String?, Int?> {
        val source = background?.source
        val remoteUrl = source?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url
        val assetKey = source?.onOnboardingBundleAsset?.assetKey
        val localResId = assetMapper.getDrawableResourceId(assetKey)
        return remoteUrl to localResId
    }

    /**
     * Unlike mapToConfig, a missing fragment yields null rather than a default. A blank eyebrow or
     * title becomes null, and contentBullets pass through unchanged.
     */
    fun mapToLocationPromptConfig(serverConfig: OnboardingResponseQuery.OnOnboardingLocationPrompt?): OnboardingLocationPromptScreenConfig? {
        if (serverConfig == null) return null
        return OnboardingLocationPromptScreenConfig(
            eyebrow = serverConfig.eyebrow?.takeIf { it.isNotBlank() },
            title = serverConfig.onboardingLocationTitle?.takeIf { it.isNotBlank() },
            contentBullets = serverConfig.contentBullets,
            remoteMediaUrl = extractLocationPromptMediaUrl(serverConfig.mediaSet)
        )
    }

    /**
     * Same image-first, video-fallback rule as extractMediaUrl, applied to the location prompt's
     * media set type.
     */
    fun extractLocationPromptMediaUrl(mediaSet: OnboardingResponseQuery.MediaSet1?): String? {
        val onlineImage = mediaSet?.onOnboardingImageSet
        val onlineVideo = mediaSet?.onOnboardingVideoSet

        return onlineImage?.source?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url
            ?: onlineVideo?.asset?.url
    }

    /**
     * Same pairing as extractBackgroundAssets, applied to the location prompt background type.
     */
    fun extractLocationPromptBackgroundAssets(background: OnboardingResponseQuery.Background2?): Pair<String?, Int?> {
        val source = background?.source
        val remoteUrl = source?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url
        val assetKey = source?.onOnboardingBundleAsset?.assetKey
        val localResId = assetMapper.getDrawableResourceId(assetKey)
        return remoteUrl to localResId
    }

    /**
     * Same pairing, applied to the timeline background type.
     */
    fun extractTimelineBackgroundAssets(background: OnboardingResponseQuery.Background3?): Pair<String?, Int?> {
        val source = background?.source
        val remoteUrl = source?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url
        val assetKey = source?.onOnboardingBundleAsset?.assetKey
        val localResId = assetMapper.getDrawableResourceId(assetKey)
        return remoteUrl to localResId
    }

    /**
     * Same pairing, applied to the comparison chart background type.
     */
    fun extractComparisonChartBackgroundAssets(background: OnboardingResponseQuery.Background4?): Pair<String?, Int?> {
        val source = background?.source
        val remoteUrl = source?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url
        val assetKey = source?.onOnboardingBundleAsset?.assetKey
        val localResId = assetMapper.getDrawableResourceId(assetKey)
        return remoteUrl to localResId
    }

    /**
     * Passes this mapper's assetMapper to the toSelectorFeatures extension, so feature assets
     * resolve through the same lookup.
     */
    fun mapToSelectorFeatures(features: List<OnboardingResponseQuery.Feature>): List<OnboardingSelectorFeature> {
        return features.toSelectorFeatures(assetMapper)
    }

    /**
     * This is the fallback for a null education fragment. Its displayMode and allowsGestures match
     * the defaults mapToConfig applies to absent fields.
     */
    companion object {
        val DEFAULT_EDUCATION_CONFIG = OnboardingEducationScreenConfig.MediaConfig(
            title = null,
            subtitles = persistentListOf(),
            buttonTitle = null,
            analyticsName = null,
            displayMode = EducationDisplayMode.INTERACTIVE,
            allowsGestures = false,
            remoteMediaUrl = null,
            isBackgroundMode = true
        )
    }
}
