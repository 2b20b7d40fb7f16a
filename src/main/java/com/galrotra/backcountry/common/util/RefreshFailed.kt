package com.galrotra.backcountry.common.util

import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException

/** Runs [refresh]; an API or connection failure is logged as failing to load [what]. True when it failed. */
internal suspend fun refreshFailed(what: String, refresh: suspend () -> Unit): Boolean = try {
    refresh()
    false
} catch (e: ApiException) {
    Log.e("Failed to load $what", e)
    true
} catch (e: ConnectionException) {
    Log.e("Failed to load $what", e)
    true
}
