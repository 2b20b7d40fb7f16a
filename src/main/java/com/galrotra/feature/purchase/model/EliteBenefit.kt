package com.galrotra.feature.purchase.model

/**
 * Represents benefits specific to the Elite subscription tier.
 *
 * @property hasBenefit Whether the elite subscription includes this benefit
 * @property columnName The column name ('elite')
 */
data class EliteBenefit(
    override val hasBenefit: Boolean,
    val columnName: String = "elite",
) : BenefitType
