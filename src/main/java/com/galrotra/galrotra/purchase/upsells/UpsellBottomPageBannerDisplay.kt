package com.galrotra.galrotra.purchase.upsells

import androidx.annotation.StringRes

/** The upsell banner at the foot of a page, under its header text. */
data class UpsellBottomPageBannerDisplay(@StringRes val upsellHeader: Int)
