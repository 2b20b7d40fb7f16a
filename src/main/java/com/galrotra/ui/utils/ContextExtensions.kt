/*
 * Walks a Context's wrapper chain to find the Activity hosting it, and reads the current screen
 * orientation from the resources configuration.
 */
package com.galrotra.ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

@Suppress("unused")
fun Context.findActivity(): Activity? {
    var currentContext = this
    // The loop ends at the first context that is not a ContextWrapper and returns null there.
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) return currentContext
        currentContext = currentContext.baseContext
    }
    return null
}

/**
 * Only an AppCompatActivity matches, so a plain Activity in the chain yields null.
 */
fun Context.getActivity(): AppCompatActivity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

/**
 * With an undefined orientation, both this and isPortraitMode return false.
 */
fun Context.isLandscapeMode(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.isPortraitMode(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
