/*
 * Derives small values for the content list's filter UI: how many criteria a ContentFilter has
 * active, a localized last-sync label for a date, and whether a collection rule is applied. The
 * label picks a today, yesterday or other string resource and fills it with a formatted hour or
 * date-time.
 */
package com.galrotra.galrotra.content.contentlist.filters

import android.content.Context
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.map.ContentFilter
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.utils.formatted_hour
import com.galrotra.galrotra.utils.createDateTime_Option1
import com.galrotra.galrotra.utils.isToday
import com.galrotra.galrotra.utils.isYesterday
import com.galrotra.galrotra.utils.toCalendar
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/**
 * Counts one per active criterion, so the result runs from 0 to 5; for example, shared-with-me
 * plus photo-only gives 2.
 */
internal fun ContentFilter.filterCount(): Int =
    listOf(
        sharedByUser.isNotNullNorBlank(),
        sharedWithMeOnly,
        hasPhotoOnly,
        waypointTypesIncluded != null,
        waypointColorsIncluded != null
    ).count { it }

/**
 * A null date returns an empty string before any resource is chosen, and an unresolved wrapper
 * also gives an empty string.
 */
internal fun Date?.lastSyncString(context: Context): String =
    getSyncStringResource(this ?: return "").value(context) ?: ""

/**
 * When isUpdate is true (the default), the "last updated" wording is used; when false, the "last
 * sync" wording is used.
 */
internal fun getSyncStringResource(date: Date, isUpdate: Boolean = true): StringWrapper {
    with (date.toCalendar()) {
        return when {
            isToday() -> StringWrapper.ofStringRes(
                stringRes = if (isUpdate) R.string.syncing_last_updated_today else R.string.syncing_last_sync_today,
                args = *arrayOf(date.formatted_hour.format(time))
            )
            isYesterday() -> StringWrapper.ofStringRes(
                stringRes = if (isUpdate) R.string.syncing_last_updated_yesterday else R.string.syncing_last_sync_yesterday,
                args = *arrayOf(date.formatted_hour.format(time))
            )

            else -> StringWrapper.ofStringRes(
                stringRes = if (isUpdate) R.string.syncing_last_updated else R.string.syncing_last_sync,
                args = *arrayOf(date.createDateTime_Option1.format(time))
            )
        }
    }
}

/**
 * Reads only the flow's current value, so it is a one-time snapshot rather than an observation.
 */
internal fun StateFlow<List<Rule>?>.filteringByCollectionRule(): Boolean =
    value.filteringByCollectionRule()

/**
 * A null list or a list without any Rule.Collection gives false.
 */
internal fun List<Rule>?.filteringByCollectionRule(): Boolean =
    this?.find { it is Rule.Collection } != null
