package com.galrotra.galrotra.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Makes [toolbar] the activity's action bar with [title], with or without the up arrow. */
fun configureToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: String?, showNavigationArrow: Boolean) {
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.apply {
        this.title = title
        setDisplayHomeAsUpEnabled(showNavigationArrow)
    }
}
