package com.galrotra.galrotra.utils

import android.content.Context
import android.widget.Toast
import com.galrotra.galrotra.R

/** Short notices to the user. */
object Notifications {
    /** Tells the user the action needs a network connection. */
    fun showOfflineError(context: Context) {
        Toast.makeText(context, R.string.feature_upsell_offline, Toast.LENGTH_LONG).show()
    }
}
