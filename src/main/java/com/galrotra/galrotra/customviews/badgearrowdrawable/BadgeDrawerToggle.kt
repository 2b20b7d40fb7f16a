package com.galrotra.galrotra.customviews.badgearrowdrawable

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout

/** The main screen's drawer toggle: follows the side drawer's slides, opening and closing. */
open class BadgeDrawerToggle(
    activity: Activity,
    drawerLayout: DrawerLayout,
    @StringRes openDrawerContentDescRes: Int,
    @StringRes closeDrawerContentDescRes: Int,
) : ActionBarDrawerToggle(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes)
