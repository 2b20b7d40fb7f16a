/*
 * Adds visibility shortcuts to View and an ImageView image loader built on Glide, which applies
 * optional crop and rounding transforms and calls back once the target sets the drawable.
 */
package com.galrotra.galrotra.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.DrawableImageViewTarget

/**
 * Sets the view visibility to
 * [View.VISIBLE]
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Sets the view visibility to
 * [View.INVISIBLE]
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

/**
 * Sets the view visibility to
 * [View.GONE]
 */
fun View.gone() {
    visibility = View.GONE
}

fun ImageView.loadImage(
    imageUri: String,
    centerCrop: Boolean = false,
    roundedCornerRadius: Int? = null,
    onLoaded: (() -> Unit) = {}
) {
    // The transform list keeps center crop only when requested and rounding only when a radius is
    // given, applied in that order.
    Glide.with(context)
        .load(imageUri)
        .transform(*listOfNotNull((CenterCrop().takeIf { centerCrop }), roundedCornerRadius?.let { RoundedCorners(it) })
            .toTypedArray())
        .into(object : DrawableImageViewTarget(this) {
            override fun setResource(resource: Drawable?) {
                super.setResource(resource)
                onLoaded.invoke()
            }
        })
}
