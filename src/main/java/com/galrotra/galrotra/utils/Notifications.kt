package com.galrotra.galrotra.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** Short notices to the user. */
object Notifications {
    /** Tells the user the action needs a network connection. */
    fun showOfflineError(context: Context) {
        Toast.makeText(context, R.string.feature_upsell_offline, Toast.LENGTH_LONG).show()
    }

    enum class Duration(val toastLength: Int) { SHORT(Toast.LENGTH_SHORT), LONG(Toast.LENGTH_LONG) }

    /** Shows [messageId] briefly ([Duration.SHORT]) or longer. */
    fun showInfo(context: Context, @StringRes messageId: Int, duration: Duration) {
        Toast.makeText(context, messageId, duration.toastLength).show()
    }
}
