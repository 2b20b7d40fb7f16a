/*
 * Builds the fixed list of display items for the upsell overview screen.
 * initialUpsellOverviewState wraps the list from getListItemsPerVertical, which picks a builder
 * per vertical. Hunt, offroad and fish share upsellOverviewList, while backcountry uses
 * upsellOverviewListBackcountry, whose texts vary with the map mode. The quick-stat helpers supply
 * the locked stat labels placed inside each list. Every item holds only string and drawable
 * resource ids.
 */
package com.galrotra.galrotra.purchase.upsells

import com.galrotra.map.MapMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.ui.R as UiR
import kotlinx.collections.immutable.toPersistentList

internal data class UpsellOverviewState(
    val upsellOverviewItems: List<UpsellItemDisplay>,
)

/**
 * The mode may be null. Only the backcountry builder reads it, and that builder treats null like
 * DIRT and MTB.
 */
internal fun initialUpsellOverviewState(mode: MapMode?) =
    UpsellOverviewState(
        upsellOverviewItems = getListItemsPerVertical(mode),
    )

/**
 * Hunt and offroad pass the function reference and fish wraps the same call in a lambda, so those
 * three get identical lists. Only the backcountry lambda captures mapMode. isLocalExpertClassic is
 * not passed, so it stays false here.
 */
internal fun getListItemsPerVertical(mapMode: MapMode?): List<UpsellItemDisplay> =
    handleVerticalSpecificBehavior(
        hunt = ::upsellOverviewList,
        offroad = ::upsellOverviewList,
        backcountry = { upsellOverviewListBackcountry(mapMode) },
        fish = { upsellOverviewList() },
    )

/**
 * Five items in a fixed order: lock banner, locked quick stats, blurred coordinates, blurred
 * best-time tip, then a large closing banner. The quick stats are rebuilt on each call.
 */
internal fun upsellOverviewList(): List<UpsellItemDisplay> =
    listOf(
        UpsellOverviewBannerDisplay(
            titleRes = null,
            lockResIcon = UiR.drawable.ic_onx_lock,
            largeTextRes = R.string.upsell_prompt,
            smallTextRes = R.string.upsell_properties,
            buttonTextRes = R.string.upgrade_callout,
        ),
        UpsellOverviewQuickStatsDisplay(
            titleRes = null,
            quickStats = upsellQuickStats(),
        ),
        UpsellOverviewSingleItemDisplay(
            titleRes = com.galrotra.feature.purchase.R.string.upsell_coordinates,
            icon = R.drawable.ic_lat_long,
            blurredDescription = com.galrotra.feature.purchase.R.string.upsell_coordinates_blurred,
            blurredAssetLight = R.drawable.upsell_overview_light_mode_blurred_coordinates,
            blurredAssetDark = R.drawable.upsell_overview_dark_mode_blurred_coordinates,
        ),
        UpsellOverviewSingleItemDisplay(
            titleRes = R.string.rich_content_tip_best_time,
            icon = R.drawable.ic_calendar,
            blurredDescription = com.galrotra.feature.purchase.R.string.upsell_best_time_blurred,
            blurredAssetLight = R.drawable.upsell_overview_light_mode_blurred_best_times,
            blurredAssetDark = R.drawable.upsell_overview_dark_mode_blurred_best_times,
        ),
        UpsellOverviewBannerLargeDisplay(
            largeTextRes = com.galrotra.feature.purchase.R.string.upsell_unlock_trails,
            lockResIcon = UiR.drawable.ic_onx_lock,
            smallTextRes = com.galrotra.feature.purchase.R.string.upsell_join_offroad,
            buttonTextRes = R.string.upgrade_callout,
        ),
    )

/**
 * Returns five items, or six when isLocalExpertClassic is true. mapMode only chooses string ids.
 * For example, CLIMB gives the climbing texts in the first banner and in both texts of the large
 * banner, while null falls back to the trail texts.
 */
internal fun upsellOverviewListBackcountry(
    mapMode: MapMode?,
    isLocalExpertClassic: Boolean = false,
): List<UpsellItemDisplay> {
    // The list is built mutable so the optional item can be inserted at a fixed position before
    // the list is frozen.
    val upsellItems =
        mutableListOf(
            UpsellOverviewBannerDisplay(
                titleRes = null,
                lockResIcon = UiR.drawable.ic_onx_lock,
                largeTextRes = com.galrotra.feature.purchase.R.string.upsell_unlock_backcountry,
                buttonTextRes = R.string.upgrade_callout,
                smallTextRes =
                    when (mapMode) {
                        // The when has no else branch, so it must name every MapMode value plus
                        // null. A new mode will not compile until each of the three whens gets a
                        // branch.
                        MapMode.DIRT, MapMode.MTB, null -> com.galrotra.feature.purchase.R.string.upsell_unlock_trail_backcountry
                        MapMode.CLIMB -> com.galrotra.feature.purchase.R.string.upsell_unlock_climbing_backcountry
                        MapMode.SNOW -> com.galrotra.feature.purchase.R.string.upsell_unlock_guidebook_backcountry
                    },
            ),
            UpsellOverviewPhotoItemDisplay(
                titleRes = null,
                iconRes = null,
                assetLight = R.drawable.locked_photos_w_badge,
                assetDark = R.drawable.locked_photos_w_badge,
            ),
            UpsellOverviewQuickStatsDisplay(
                titleRes = R.string.rich_content_trail_details,
                quickStats = upsellQuickStatsBackcountry(),
            ),
            UpsellOverviewPhotoItemDisplay(
                titleRes = R.string.rich_content_elevation_profile,
                iconRes = UiR.drawable.ic_onx_lock,
                assetLight = R.drawable.elevation_chart_light,
                assetDark = R.drawable.elevation_chart_dark,
            ),
            UpsellOverviewBannerLargeDisplay(
                largeTextRes =
                    when (mapMode) {
                        // This follows the same mode-to-text pattern as the first banner, but
                        // picks the large headline. smallTextRes stays fixed, while
                        // backcountrySmallText repeats the first banner's mode-specific text.
                        MapMode.DIRT, MapMode.MTB, null -> com.galrotra.feature.purchase.R.string.upsell_unlock_trails
                        MapMode.CLIMB -> com.galrotra.feature.purchase.R.string.upsell_unlock_climbing
                        MapMode.SNOW -> com.galrotra.feature.purchase.R.string.upsell_unlock_guidebooks
                    },
                lockResIcon = UiR.drawable.ic_onx_lock,
                smallTextRes = com.galrotra.feature.purchase.R.string.upsell_join_backcountry,
                buttonTextRes = R.string.upgrade_callout,
                backcountrySmallText =
                    when (mapMode) {
                        MapMode.DIRT, MapMode.MTB, null -> com.galrotra.feature.purchase.R.string.upsell_unlock_trail_backcountry
                        MapMode.CLIMB -> com.galrotra.feature.purchase.R.string.upsell_unlock_climbing_backcountry
                        MapMode.SNOW -> com.galrotra.feature.purchase.R.string.upsell_unlock_guidebook_backcountry
                    },
            ),
        )

    // Local expert item goes right after the photos item.
    if (isLocalExpertClassic) {
        // Index 2 assumes the banner sits at 0 and the first photo item at 1. The insert shifts
        // the trail-details quick stats from 2 to 3 and grows the list from five to six items, so
        // reordering the list above would move this item.
        upsellItems.add(
            index = 2,
            element =
                UpsellOverviewLocalExpertItemDisplay(
                    titleRes = null,
                    assetLight = R.drawable.blurred_local_expert_light,
                    assetDark = R.drawable.blurred_local_expert_dark,
                ),
        )
    }

    // Copies the list into a persistent list before returning it, so later edits to upsellItems
    // cannot reach callers.
    return upsellItems.toPersistentList()
}

/**
 * Five locked stats for the general list. Each holds only resource ids for a header and an
 * optional unit suffix, with no values. Difficulty has no suffix, distance is labelled in miles
 * and elevation gain in feet.
 */
internal fun upsellQuickStats(): List<LockedQuickStat> =
    listOf(
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_difficulty_header,
        ),
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_technical_rating_header,
            suffixStringRes = R.string.quick_stats_technical_rating_suffix,
        ),
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_time_header,
            suffixStringRes = R.string.quick_stats_time_suffix,
        ),
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_distance_header,
            suffixStringRes = R.string.quick_stats_distance_suffix_miles,
        ),
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_elevation_gain_header,
            suffixStringRes = R.string.quick_stats_elevation_gain_loss_suffix_feets,
        ),
    )

/**
 * This backcountry variant uses a different order. It adds elevation loss and route type, drops
 * difficulty and technical rating, and gives time a second suffix id alongside the first.
 */
internal fun upsellQuickStatsBackcountry(): List<LockedQuickStat> =
    listOf(
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_distance_header,
            suffixStringRes = R.string.quick_stats_distance_suffix_miles,
        ),
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_elevation_gain_header,
            suffixStringRes = R.string.quick_stats_elevation_gain_loss_suffix_feets,
        ),
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_elevation_loss_header,
            suffixStringRes = R.string.quick_stats_elevation_gain_loss_suffix_feets,
        ),
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_route_type_header,
        ),
        LockedQuickStat(
            headerStringRes = R.string.quick_stats_time_header,
            suffixStringRes = R.string.quick_stats_time_suffix,
            secondarySuffixStringRes = R.string.quick_stats_time_suffix_min,
        ),
    )
