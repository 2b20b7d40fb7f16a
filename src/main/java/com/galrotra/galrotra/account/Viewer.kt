package com.galrotra.galrotra.account

import android.content.Context
import android.widget.ImageView

import com.galrotra.ui.R
import com.squareup.picasso.Picasso

/**
 * Each emission pairs the picture file with a flag; true means Picasso's cached copy must be
 * dropped before loading.
 */
suspend fun ViewerRepository.displayProfilePic(forceReload: Boolean, context: Context, its: ImageView) {
    fetchProfilePictureFlow(forceReload).collect { (file, reload) ->
        with(Picasso.with(context)) {
            // Evict first because the path is unchanged, so a cached bitmap would hide the new
            // picture.
            if (reload) invalidate(file)
            load(file)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_profile)
                .error(R.drawable.ic_default_profile)
                .into(its)
        }
    }
}
