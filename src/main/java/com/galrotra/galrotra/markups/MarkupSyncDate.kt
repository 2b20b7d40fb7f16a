package com.galrotra.galrotra.markups

import android.content.Context
import java.util.Date

internal const val MARKUP_SYNC_PREFERENCES = "synchronizer"
internal const val KEY_LATEST_MARKUP_SYNC = "latest_markup_sync_date"

/** Records when the last download sync of markups completed (read back as Synchronizer.latestMarkupSyncDate). */
fun setMarkupSyncDate(context: Context, date: Date) {
    context.getSharedPreferences(MARKUP_SYNC_PREFERENCES, Context.MODE_PRIVATE).edit().putLong(KEY_LATEST_MARKUP_SYNC, date.time).apply()
}
