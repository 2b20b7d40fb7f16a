/*
 * Bundles three lists of lake previews for one discovery result.
 */
package com.galrotra.fish.domain

data class LakeDiscoveryGroups(
    val trophyWalleye: List<LakePreview>,
    val abundantWalleye: List<LakePreview>,
    val abundantPanfish: List<LakePreview>,
)
