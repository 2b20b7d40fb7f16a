/*
 * Turns a grants-accept failure into the message shown to the user.
 */
package com.galrotra.galrotra.sharing.domain.exceptions

import android.content.Context
import com.galrotra.data.sharing.exceptions.GrantsAcceptException
import com.galrotra.data.sharing.grants.isSelfShare
import com.galrotra.galrotra.R

fun GrantsAcceptException.getUserMessage(context: Context): String =
    if (this is GrantsAcceptException.ServerError && grantsAcceptErrorModel?.isSelfShare() == true) {
        context.getString(R.string.share_own_markup_receive_error_dialog_message)
    } else {
        // The generic message takes the app name as its format argument.
        context.getString(
            R.string.share_markup_receive_error_dialog_message,
            context.getString(R.string.app_name)
        )
    }
