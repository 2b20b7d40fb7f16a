/*
 * Shows the welcome screen when the employee setting or a stored preference asks for it.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.utils.defaultPreferences

@Suppress("UnusedPrivateMember")
internal suspend fun MainActivity.collectWelcomeScreenSetting() {
    employeeSettings.fetchBooleanSettingFlow(EmployeeSettings.BooleanSetting.SHOW_WELCOME_SCREEN_ON_LAUNCH).collect {
        if (it || this.defaultPreferences.getBoolean(
                this.getString(R.string.pref_show_welcome_screen),
                false
            )
        ) {
            this.showWelcomeScreen()
            // The preference acts as a one-time trigger and is cleared only when it alone caused
            // the display. An enabled employee setting short-circuits the check and shows the
            // screen on every emission.
            if (!it) {
                this.defaultPreferences.edit()
                    .putBoolean(this.getString(R.string.pref_show_welcome_screen), false).apply()
            }
        }
    }
}
