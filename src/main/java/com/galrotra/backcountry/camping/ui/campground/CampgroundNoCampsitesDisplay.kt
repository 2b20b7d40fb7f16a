/*
 * Shows a campsite-icon error panel saying campsite information is unknown, with a replaceable
 * secondary message and size.
 */
package com.galrotra.backcountry.camping.ui.campground

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.R
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.R as OnxR
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.ui.utils.SimpleErrorDisplaySize

@Composable
internal fun CampgroundNoCampsitesDisplay(
    modifier: Modifier = Modifier,
    wrapper: StringWrapper = StringWrapper.ofStringRes(R.string.campsite_info_unknown_message_secondary),
    size: SimpleErrorDisplaySize? = SimpleErrorDisplaySize.MEDIUM
) {
    // The icon and primary message are fixed. Only the secondary line comes from the caller and
    // defaults to the matching secondary string resource. The size defaults to MEDIUM and is
    // passed on unchanged, even when null.
    SimpleErrorDisplay(
        data = SimpleErrorDisplayData(
            iconRes = OnxR.drawable.ic_poi_campsite,
            messageRes = StringWrapper.ofStringRes(R.string.campsite_info_unknown_message),
            secondaryMessageRes = wrapper
        ),
        modifier = modifier,
        size = size
    )
}
