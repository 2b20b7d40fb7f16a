package com.galrotra.galrotra.purchase.upsells

/** One item of an upsell list; the title is optional for most items. */
abstract class UpsellItemDisplay {
    abstract val titleRes: Int?
}
