/*
 * Maps each PurchaseTemplateType to a subclass that fixes the type and whether products are
 * grouped by level. The subclasses hold no other state, so equality, hashing and the string form
 * all go by type alone.
 */
package com.galrotra.data.purchase.domain.model

/**
 * The purchase screen template to show. [hasLevelGroupedProducts] templates show one product per
 * membership level (with each term as a store option) rather than one product per offering tier.
 */
sealed class PurchaseTemplate(
    val type: PurchaseTemplateType,
    val hasLevelGroupedProducts: Boolean,
) {
    /**
     * Only the two non-V2 base templates show one product per offering tier. The other four,
     * Legacy and Unknown included, group products by level.
     */
    class AutosubscribeBase : PurchaseTemplate(PurchaseTemplateType.AUTOSUBSCRIBE_BASE, false)
    class AutosubscribeBaseV2 : PurchaseTemplate(PurchaseTemplateType.AUTOSUBSCRIBE_BASE_V2, true)
    class StandardBase : PurchaseTemplate(PurchaseTemplateType.STANDARD_BASE, false)
    class StandardBaseV2 : PurchaseTemplate(PurchaseTemplateType.STANDARD_BASE_V2, true)
    class Legacy : PurchaseTemplate(PurchaseTemplateType.LEGACY, true)
    class Unknown : PurchaseTemplate(PurchaseTemplateType.UNKNOWN, true)

    /**
     * Any two instances with the same type are equal, so a fresh instance from fromType equals one
     * made earlier.
     */
    override fun equals(other: Any?): Boolean = other is PurchaseTemplate && other.type == type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "PurchaseTemplate($type)"

    companion object {
        /**
         * Each call returns a new instance. The when has no else branch, so a new
         * PurchaseTemplateType constant will not compile here until it is mapped.
         */
        fun fromType(type: PurchaseTemplateType): PurchaseTemplate = when (type) {
            PurchaseTemplateType.AUTOSUBSCRIBE_BASE -> AutosubscribeBase()
            PurchaseTemplateType.AUTOSUBSCRIBE_BASE_V2 -> AutosubscribeBaseV2()
            PurchaseTemplateType.STANDARD_BASE -> StandardBase()
            PurchaseTemplateType.STANDARD_BASE_V2 -> StandardBaseV2()
            PurchaseTemplateType.LEGACY -> Legacy()
            PurchaseTemplateType.UNKNOWN -> Unknown()
        }
    }
}
