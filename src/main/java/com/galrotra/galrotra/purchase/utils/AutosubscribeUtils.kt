/*
 * Builds the fixed step lists for the trial timeline on the purchase screen. getTimelineItems is
 * the entry point: it lets handleVerticalSpecificBehavior pick a branch for the current vertical,
 * and that branch calls one of three builder functions. Each builder returns a new list of
 * TrialTimelineItem values made only from resource IDs and small integers. List order is the order
 * in which the steps appear, so inserting or reordering entries changes the displayed sequence.
 */
package com.galrotra.galrotra.purchase.utils

import com.galrotra.feature.purchase.R.plurals
import com.galrotra.feature.purchase.R.string
import com.galrotra.feature.purchase.model.TrialTimelineItem
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.ui.R.color
import com.galrotra.ui.R.drawable

/**
 * Offroad, hunt and backcountry run the same branch, so for them verticalTrialEnabled chooses
 * between the four-step and three-step lists. Fish ignores the flag and always gets its own list.
 */
internal fun getTimelineItems(verticalTrialEnabled: Boolean): List<TrialTimelineItem> = handleVerticalSpecificBehavior(
    offroad = {
        if (verticalTrialEnabled) {
            verticalTrialTimelineItems()
        } else {
            horizontalTrialTimelineItems()
        }
    },
    hunt = {
        if (verticalTrialEnabled) {
            verticalTrialTimelineItems()
        } else {
            horizontalTrialTimelineItems()
        }
    },
    backcountry = {
        if (verticalTrialEnabled) {
            verticalTrialTimelineItems()
        } else {
            horizontalTrialTimelineItems()
        }
    },
    fish = { fishTrialTimelineItems() }
)

/**
 * Gives four steps. The first two use color_primary for both leading colors, and the last two
 * switch to color_background and color_secondary_variant_light. Only the second step passes a
 * non-null third argument, app_theme_transparent.
 */
fun verticalTrialTimelineItems() = listOf(
    TrialTimelineItem(
        color.color_primary,
        color.color_primary,
        null,
        drawable.ic_checkmark2,
        color.color_surface,
        plurals.timeline_day_x,
        string.vertical_timeline_step_zero,
        string.vertical_timeline_get_app,
        3
    ),
    TrialTimelineItem(
        color.color_primary,
        color.color_primary,
        com.galrotra.galrotra.R.color.app_theme_transparent,
        drawable.ic_unlock_solid,
        color.color_surface,
        plurals.timeline_day_x,
        string.vertical_timeline_step_1,
        string.vertical_timeline_unlock,
        1
    ),
    TrialTimelineItem(
        color.color_background,
        color.color_secondary_variant_light,
        null,
        drawable.ic_email_outline,
        color.color_secondary_variant_light,
        plurals.timeline_day_x,
        string.vertical_timeline_step_2,
        string.vertical_timeline_trial_end,
        2
    ),
    TrialTimelineItem(
        color.color_background,
        color.color_secondary_variant_light,
        null,
        drawable.ic_checkmark2,
        color.color_secondary_variant_light,
        plurals.timeline_day_x,
        string.vertical_timeline_step_3,
        string.vertical_timeline_subscription_starts,
        3
    )
)

/**
 * Repeats the colors, icons, plurals and trailing integers of verticalTrialTimelineItems step for
 * step and differs only in the string resources. Its first step still reuses
 * vertical_timeline_get_app.
 */
fun fishTrialTimelineItems() = listOf(
    TrialTimelineItem(
        color.color_primary,
        color.color_primary,
        null,
        drawable.ic_checkmark2,
        color.color_surface,
        plurals.timeline_day_x,
        string.fish_timeline_step_zero,
        string.vertical_timeline_get_app,
        3
    ),
    TrialTimelineItem(
        color.color_primary,
        color.color_primary,
        com.galrotra.galrotra.R.color.app_theme_transparent,
        drawable.ic_unlock_solid,
        color.color_surface,
        plurals.timeline_day_x,
        string.fish_timeline_step_1,
        string.fish_timeline_unlock,
        1
    ),
    TrialTimelineItem(
        color.color_background,
        color.color_secondary_variant_light,
        null,
        drawable.ic_email_outline,
        color.color_secondary_variant_light,
        plurals.timeline_day_x,
        string.fish_timeline_step_2,
        string.fish_timeline_trial_end,
        2
    ),
    TrialTimelineItem(
        color.color_background,
        color.color_secondary_variant_light,
        null,
        drawable.ic_checkmark2,
        color.color_secondary_variant_light,
        plurals.timeline_day_x,
        string.fish_timeline_step_3,
        string.fish_timeline_subscription_starts,
        3
    )
)

/**
 * Gives three steps. All of them share timeline_today as the seventh argument and differ in icon,
 * the closing string and the trailing integer 1, 2, 3. Only the first step uses color_primary and
 * color_surface in the slots where the others use color_background and color_on_background.
 */
fun horizontalTrialTimelineItems() = listOf(
    TrialTimelineItem(
        color.color_primary,
        color.color_primary,
        null,
        drawable.ic_unlock_solid,
        color.color_surface,
        plurals.timeline_day_x,
        string.timeline_today,
        string.timeline_benefits,
        1
    ),
    TrialTimelineItem(
        color.color_background,
        color.color_primary,
        null,
        drawable.ic_email_outline,
        color.color_on_background,
        plurals.timeline_day_x,
        string.timeline_today,
        string.timeline_email_reminder,
        2
    ),
    TrialTimelineItem(
        color.color_background,
        color.color_primary,
        null,
        drawable.ic_checkmark2,
        color.color_on_background,
        plurals.timeline_day_x,
        string.timeline_today,
        string.timeline_subscription_starts,
        3
    )
)
