package com.galrotra.galrotra.photo

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** A photo that can be shown: its subtitle, and loading it into an image view. */
interface IViewablePhoto {
    val subtitle: String

    fun loadImage(
        context: Context,
        view: ImageView,
        cornerType: RoundedCornersTransformation.CornerType? = null,
        listener: RequestListener<Drawable>? = null,
    )
}
