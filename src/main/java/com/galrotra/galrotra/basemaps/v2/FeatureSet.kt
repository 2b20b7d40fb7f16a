package com.galrotra.galrotra.basemaps.v2

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import kotlinx.parcelize.Parcelize

/**
 * A set of paid features an upsell offers: its title and body text and the purchase event
 * method that names it.
 */
@Parcelize
enum class FeatureSet(
    @StringRes private val titleRes: Int,
    @StringRes private val bodyRes: Int,
    private val purchaseEventString: String,
) : Parcelable {
    MAP_MODE_LAYERS(R.string.upsell_blank_with_vertical, R.string.upsell_trailfilters_maplayers, "map mode layers"),
    BASEMAP_IMAGERY(R.string.upsell_blank_with_vertical, R.string.upsell_basemap_imagery, "basemap imagery"),
    ;

    fun getFormattedTitleText(context: Context): CharSequence = context.getString(titleRes)

    fun getFormattedBodyText(context: Context): CharSequence = context.getString(bodyRes)

    fun getPurchaseEventString(): String = purchaseEventString
}
