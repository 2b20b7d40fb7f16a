package com.galrotra.feature.purchase.model

/**
 * Represents benefits specific to the Free subscription tier.
 *
 * @property hasBenefit Whether the free subscription includes this benefit
 * @property columnName The column name ('free')
 */
data class FreeBenefit(
    override val hasBenefit: Boolean,
    val columnName: String = "free",
) : BenefitType
