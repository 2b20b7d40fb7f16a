/*
 * Describes the four basemap imagery options, each with its title, message and preview resources,
 * and decides whether an option is locked for a subscription. Default and SnowAerial are
 * singletons with no required tier and are never locked. Lidar and Recent need the ELITE tier, and
 * their isLocked flag is passed in when they are built. isLockedForSubscription works out a lock
 * from the required tier and the given subscription, separately from the stored isLocked flag.
 */
package com.galrotra.galrotra.utils.constants

import android.content.Context
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R

/**
 * Imagery options for the basemap, with the resources shown in the selection details.
 */
sealed class BasemapImageryType(
    val abbrTitleRes: Int,
    val titleRes: Int,
    val messageRes: Int,
    val previewImageRes: Int,
    val previewImageDescriptionRes: Int,
    val altImageRes: Int,
) {
    /**
     * A null tier means the option needs no subscription, and isLockedForSubscription then always
     * returns false.
     */
    abstract val requiredSubscriptionTier: Subscription.Level?
    abstract val isLocked: Boolean

    data object Default : BasemapImageryType(
        abbrTitleRes = R.string.layer_basemap_imagery_selection_details_default_title_abbr,
        titleRes = R.string.layer_basemap_imagery_selection_details_default_title,
        messageRes = R.string.layer_basemap_imagery_selection_details_default_message,
        previewImageRes = R.drawable.basemap_imagery_preview_default,
        previewImageDescriptionRes = R.string.layer_basemap_imagery_selection_default_image_description,
        altImageRes = R.drawable.basemap_high_quality,
    ) {
        override val isLocked: Boolean = false
        override val requiredSubscriptionTier: Subscription.Level? = null
    }

    /**
     * As a data class, equality includes isLocked, so Lidar(true) and Lidar(false) are not equal
     * and match different when branches.
     */
    data class Lidar(override val isLocked: Boolean = false) : BasemapImageryType(
        abbrTitleRes = R.string.layer_basemap_imagery_selection_details_lidar_title,
        titleRes = R.string.layer_basemap_imagery_selection_details_lidar_title,
        messageRes = R.string.layer_basemap_imagery_selection_details_lidar_message,
        previewImageRes = R.drawable.basemap_imagery_preview_default,
        previewImageDescriptionRes = R.string.layer_basemap_imagery_selection_default_image_description,
        altImageRes = R.drawable.basemap_imagery_preview_default,
    ) {
        override val requiredSubscriptionTier: Subscription.Level = Subscription.Level.ELITE
    }

    data class Recent(override val isLocked: Boolean = false) : BasemapImageryType(
        abbrTitleRes = R.string.layer_basemap_imagery_selection_details_recent_title_abbr,
        titleRes = R.string.layer_basemap_imagery_selection_details_recent_title,
        messageRes = R.string.layer_basemap_imagery_selection_details_recent_message,
        previewImageRes = R.drawable.basemap_imagery_preview_recent,
        previewImageDescriptionRes = R.string.layer_basemap_imagery_selection_default_image_description,
        altImageRes = R.drawable.basemap_recent,
    ) {
        override val requiredSubscriptionTier: Subscription.Level = Subscription.Level.ELITE
    }

    data object SnowAerial : BasemapImageryType(
        abbrTitleRes = R.string.layer_basemap_imagery_selection_details_snow_aerial_title_abbr,
        titleRes = R.string.layer_basemap_imagery_selection_details_snow_aerial_title,
        messageRes = R.string.layer_basemap_imagery_selection_details_snow_aerial_message,
        previewImageRes = R.drawable.basemap_imagery_preview_snow_aerial,
        previewImageDescriptionRes = R.string.layer_basemap_imagery_selection_snow_aerial_image_description,
        altImageRes = R.drawable.basemap_snow,
    ) {
        override val isLocked: Boolean = false
        override val requiredSubscriptionTier: Subscription.Level? = null
    }
}

/**
 * Because it reads a localized string resource, the result follows the device language, and it is
 * lowercased.
 */
fun BasemapImageryType.toAnalyticsString(context: Context): String =
    context.getString(titleRes).lowercase()

fun BasemapImageryType.isLockedForSubscription(subscription: Subscription?): Boolean {
    // Returning here for a null tier means Default and SnowAerial are never locked, whatever the
    // subscription.
    val requiredSubscriptionTier = requiredSubscriptionTier ?: return false

    return when (requiredSubscriptionTier) {
        // For example, Recent with a null subscription gives true, and with a subscription that
        // has elite access it gives false.
        Subscription.Level.ELITE -> subscription == null || !Subscription.hasEliteAccess(subscription)
        // Both premium levels are checked through hasPremiumAccess, and any other level falls to
        // the else branch as unlocked.
        Subscription.Level.PREMIUM,
        Subscription.Level.PREMIUM_MULTI_STATE -> subscription == null || !Subscription.hasPremiumAccess(subscription)
        else -> false
    }
}
