/*
 * Wraps the list of item displays shown as benefit brands.
 */
package com.galrotra.galrotra.elitebenefits.ui

data class EliteBenefitsBrandsDisplay(
    val brandsData: List<EliteBenefitsItemDisplay>,
) {
    companion object
}
