/*
 * Holds reusable composable lambdas for the elite benefits header: a large research icon, a small
 * external-navigation icon, and a preview that renders the header with default content.
 */
package com.galrotra.galrotra.elitebenefits.ui

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.icon.YSIcon
import com.galrotra.yellowstone.ui.components.icon.YSIconSize

@JvmField
internal val eliteBenefitsHeaderIcon: @Composable () -> Unit = {
    YSIcon(R.drawable.ic_research_44, null, size = YSIconSize.XLARGE)
}

@JvmField
internal val eliteBenefitsHeaderExternalIcon: @Composable () -> Unit = {
    YSIcon(R.drawable.navigate_external, null, size = YSIconSize.SMALL)
}

/**
 * The preview passes a default HeaderContentDisplay and a listener whose click handler is empty,
 * so tapping does nothing.
 */
@JvmField
internal val eliteBenefitsHeaderPreview: @Composable () -> Unit = {
    BenefitItemsHeader(
        HeaderContentDisplay(),
        object : EliteBenefitsHeaderClickListener {
            override fun onHRTClicked() {
            }
        },
        true,
    )
}
