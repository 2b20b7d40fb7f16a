/*
 * Suspending conversion from a list of lake previews to a list of lake info items.
 */
package com.galrotra.fish.lakefinder

import com.galrotra.fish.domain.LakePreview
import com.galrotra.fish.ui.shared.LakeInfo

fun interface LakePreviewToLakeInfoMapper {
    suspend operator fun invoke(lakePreviews: List<LakePreview>): List<LakeInfo>
}
