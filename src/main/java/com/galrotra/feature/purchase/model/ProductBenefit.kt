package com.galrotra.feature.purchase.model

/**
 * Represents a feature or benefit and which subscription products include it.
 *
 * @property nameStringId The resource identifier for the benefit's name
 * @property productsHaveBenefit List of benefit types (Free, Premium, Elite) indicating which products include this benefit
 * @property annotations List of resource identifiers for any annotations
 */
data class ProductBenefit(
    val nameStringId: Int,
    val productsHaveBenefit: List<BenefitType>,
    val annotations: List<Int> = emptyList(),
)
