package com.galrotra.galrotra.onboarding.compose

import com.galrotra.supergraph.type.EducationDisplayMode
import kotlinx.collections.immutable.ImmutableList

/**
 * Sealed, so a `when` over these configs must cover both variants, and adding a variant breaks
 * such expressions until it is handled.
 */
sealed interface OnboardingEducationScreenConfig {
    data class MediaConfig(
        val title: String?,
        val values: ImmutableList<String>,
        val buttonTitle: String?,
        override val analyticsId: String?,
        override val displayMode: EducationDisplayMode,
        override val allowGestures: Boolean,
        val mediaUrl: String?,
        val shouldShowLogo: Boolean,
    ) : OnboardingEducationScreenConfig

    data class BackgroundConfig(
        val title: String?,
        val values: ImmutableList<String>,
        val buttonTitle: String?,
        override val analyticsId: String?,
        override val displayMode: EducationDisplayMode,
        override val allowGestures: Boolean,
        val backgroundUrl: String?,
        val backgroundImageRes: Int?,
    ) : OnboardingEducationScreenConfig

    /**
     * Both variants carry these, so callers can read them without checking which kind of screen it
     * is.
     */
    val analyticsId: String?
    val displayMode: EducationDisplayMode
    val allowGestures: Boolean
}
