package com.galrotra.galrotra.tools

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/**
 * The tools the tools tab offers, each with its label; the variant config orders them
 * (VariantConfigContract.config.toolsTabIconOrder).
 */
enum class ToolsButtonsEnum(@StringRes val title: Int) {
    /** Take a photo and drop a waypoint where it was taken. */
    PHOTO_FROM_CAMERA(R.string.tools_photo_from_camera),

    /** Pick a photo and drop a waypoint where it was taken. */
    PHOTO_FROM_GALLERY(R.string.tools_photo_from_gallery),
    OFFLINE_MAPS(R.string.tools_offline_maps),
    MY_CONTENT(R.string.tools_my_content),
    TRACK(R.string.tools_track),

    /** Hunt's trail cameras, for those who have access to them. */
    TRAIL_CAMERAS(R.string.tools_trail_cameras),
}
