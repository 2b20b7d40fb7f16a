package com.galrotra.feature.purchase.model

/**
 * Represents benefits specific to the Premium subscription tier.
 *
 * @property hasBenefit Whether the premium subscription includes this benefit
 * @property columnName The column name ('premium')
 */
data class PremiumBenefit(
    override val hasBenefit: Boolean,
    val columnName: String = "premium",
) : BenefitType
