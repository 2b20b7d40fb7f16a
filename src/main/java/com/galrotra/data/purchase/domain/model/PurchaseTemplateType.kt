package com.galrotra.data.purchase.domain.model

/**
 * The purchase screen templates the server can ask for.
 */
enum class PurchaseTemplateType {
    AUTOSUBSCRIBE_BASE,
    AUTOSUBSCRIBE_BASE_V2,
    STANDARD_BASE,
    STANDARD_BASE_V2,
    LEGACY,
    UNKNOWN,
}
