package com.galrotra.galrotra.utils

import android.app.Activity
import android.content.Intent
import galrotra.xgps.XgpsActivity

/**
 * Closes every screen of the app and starts it afresh at the launcher, which sends a signed-out
 * user to the landing (sign-in) screen.
 */
fun Activity.finishForNewLogin() {
    startActivity(Intent(this, XgpsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    finishAffinity()
}
