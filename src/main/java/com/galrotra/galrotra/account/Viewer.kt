package com.galrotra.galrotra.account

import android.content.Context
import android.widget.ImageView

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.ui.R
import com.squareup.picasso.Picasso

/**
 * The signed-in user as the app sees them: the identity account and the subscription of this
 * build's vertical. A signed-out viewer has an empty [userId].
 */
data class Viewer(
    val userId: String,
    val email: String?,
    val name: String?,
    val subscription: Subscription,
)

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
