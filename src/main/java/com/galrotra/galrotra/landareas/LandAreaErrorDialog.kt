package com.galrotra.galrotra.landareas

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** Errors the create/edit flow shows in a dialog ([discardCopy] null: the dialog has one button). */
enum class LandAreaErrorDialog(
    @StringRes val title: Int,
    @StringRes val copy: Int,
    @StringRes val confirmCopy: Int,
    @StringRes val discardCopy: Int?,
) {
    AUTO_CAPTURE_ERROR(
        R.string.land_area_auto_capture_error_title,
        R.string.land_area_auto_capture_error_copy,
        R.string.land_area_ok,
        null,
    ),
    PARCEL_REMOVE_ERROR(
        R.string.land_area_parcel_remove_error_title,
        R.string.land_area_parcel_remove_error_copy,
        R.string.land_area_ok,
        null,
    ),
}
