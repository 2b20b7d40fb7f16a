/*
 * Decides whether landscape is allowed. When it is not, and the employee settings do not unlock
 * orientation, the activity is pinned to portrait; otherwise requestedOrientation is left
 * untouched.
 */
package com.galrotra.galrotra.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import com.galrotra.galrotra.settings.EmployeeSettings

fun isLandscapeSupported(): Boolean {
    return handleVerticalSpecificBehavior(
        { false },
        { true },
        { true },
        { false }
    )
}

fun Activity.handleOrientationLock(employeeSettings: EmployeeSettings) {
    if (!isLandscapeSupported() && !employeeSettings.orientationUnlock) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
