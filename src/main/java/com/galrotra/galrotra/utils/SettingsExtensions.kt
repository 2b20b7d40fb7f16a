package com.galrotra.galrotra.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import com.galrotra.galrotra.R
import java.util.concurrent.TimeUnit

/** Replaces the content of [containerId] with [fragment], sliding it up from the bottom, on the back stack under [tag]. */
fun AppCompatActivity.showFragmentSlideUp(@IdRes containerId: Int, fragment: Fragment, tag: String) =
    showFragmentAnimated(containerId, fragment, tag, R.anim.enter_bottom_slow, R.anim.exit_bottom_slow)

/** Replaces the content of [containerId] with [fragment], sliding it in from the right, on the back stack under [tag]. */
fun AppCompatActivity.showFragmentSlideLeft(@IdRes containerId: Int, fragment: Fragment, tag: String) =
    showFragmentAnimated(containerId, fragment, tag, R.anim.settings_enter_right, R.anim.settings_exit_right)

private fun AppCompatActivity.showFragmentAnimated(@IdRes containerId: Int, fragment: Fragment, tag: String, enter: Int, exit: Int) {
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(enter, R.anim.back_out, R.anim.come_forward, exit)
        .replace(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit()
}

/** Starts the app again from its launcher activity in a fresh task, closing every activity of this one. */
fun Activity.restartApp() {
    val launch = packageManager.getLaunchIntentForPackage(packageName) ?: return
    startActivity(Intent.makeRestartActivityTask(launch.component))
    finishAffinity()
}

/** The application context of an [AndroidViewModel]. */
val AndroidViewModel.context: Context
    get() = getApplication()

private const val PREF_APP_UPDATE_LAST_REMINDED = "pref_app_update_last_reminded"
private val APP_UPDATE_REMINDER_INTERVAL = TimeUnit.DAYS.toMillis(1)

/**
 * True at most once a day: when no reminder about an app update was given in the last day. A true
 * answer records now as the time of the reminder.
 */
fun Context.shouldRemindAboutAppUpdate(now: Long = System.currentTimeMillis()): Boolean {
    val preferences = getDefaultPreferences()
    val last = preferences.getLong(PREF_APP_UPDATE_LAST_REMINDED, 0L)
    if (now - last < APP_UPDATE_REMINDER_INTERVAL) return false
    preferences.edit().putLong(PREF_APP_UPDATE_LAST_REMINDED, now).apply()
    return true
}
