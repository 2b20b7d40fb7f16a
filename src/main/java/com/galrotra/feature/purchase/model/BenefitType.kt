/*
 * Shared contract for per-tier benefit entries, exposing only whether that tier includes the
 * benefit.
 */
package com.galrotra.feature.purchase.model

interface BenefitType {
    val hasBenefit: Boolean
}
