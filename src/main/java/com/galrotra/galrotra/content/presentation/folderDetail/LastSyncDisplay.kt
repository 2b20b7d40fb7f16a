/*
 * Turns the outcome of a folder refresh into a user-facing message: success shows the
 * last-refreshed date, and failure shows an offline notice or a generic error chosen by the stored
 * throwable's type.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import android.content.Context
import com.galrotra.galrotra.R

data class LastSyncDisplay(val isSuccess: Boolean, val date: String? = null, val error: Throwable? = null) {
    private fun getErrorMessage(context: Context): String {
        // Only `FolderDetailException.Offline` gets its own text; a null error or any other type
        // falls back to the generic message.
        return when (error) {
            is FolderDetailException.Offline -> {
                context.getString(R.string.youre_offline_need_to_be_online_to_refresh)
            }
            else -> {
                context.getString(R.string.sorry_something_went_wrong_please_try_again_later)
            }
        }
    }
    fun getMessage(context: Context): String {
        return when (isSuccess) {
            // A missing date is formatted as an empty string rather than failing.
            true -> context.getString(R.string.last_refreshed_at, date ?: "")
            false -> getErrorMessage(context)
        }
    }
}
