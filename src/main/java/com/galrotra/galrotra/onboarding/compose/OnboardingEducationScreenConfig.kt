/*
 * Models one onboarding education screen as either a media or a background variant; the shared
 * analytics name, display mode and gesture flag live on the interface so callers read them without
 * checking the variant.
 */
package com.galrotra.galrotra.onboarding.compose

import com.galrotra.supergraph.type.EducationDisplayMode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface OnboardingEducationScreenConfig {
    /**
     * Every parameter has a default, so MediaConfig() gives an interactive screen with gestures
     * off, no text and isBackgroundMode true.
     */
    data class MediaConfig(
        val title: String? = null,
        val subtitles: ImmutableList<String> = persistentListOf(),
        val buttonTitle: String? = null,
        override val analyticsName: String? = null,
        override val displayMode: EducationDisplayMode = EducationDisplayMode.INTERACTIVE,
        override val allowsGestures: Boolean = false,
        val remoteMediaUrl: String? = null,
        val isBackgroundMode: Boolean = true,
    ) : OnboardingEducationScreenConfig

    /**
     * No defaults here; the image URL and resource id are both nullable, so either, both or
     * neither may be set.
     */
    data class BackgroundConfig(
        val title: String?,
        val subtitles: ImmutableList<String>,
        val buttonTitle: String?,
        override val analyticsName: String?,
        override val displayMode: EducationDisplayMode,
        override val allowsGestures: Boolean,
        val remoteBackgroundImageUrl: String?,
        val backgroundResId: Int?,
    ) : OnboardingEducationScreenConfig

    val analyticsName: String?
    val displayMode: EducationDisplayMode
    val allowsGestures: Boolean
}
