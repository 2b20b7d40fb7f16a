package com.galrotra.galrotra.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat

/** Inflates [layoutRes] with this group's layout params, not attached to it. */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

/** The colour [colorRes] resolves to under this view's theme. */
@ColorInt
fun View.getThemedColorFromRes(@ColorRes colorRes: Int): Int = ResourcesCompat.getColor(resources, colorRes, context.theme)
