/*
 * Turns a layer group on or off by writing the flag through MyLayersCollectionLayerPair for the
 * current subscription, then mirroring it into the repository's layerGroupUniqueCodeMap.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.variantconfig.VariantConfigContract

suspend fun RichContentRepository.applyLayerUniqueCodeToggle(
    layerGroupUniqueCode: VariantConfigContract.LayerGroupUniqueCode,
    isOn: Boolean
) {
    MyLayersCollectionLayerPair.setIsOnForLayerGroupUniqueCode(
        layerGroupUniqueCode.value,
        isOn,
        viewerRepository.subscription
    )
    layerGroupUniqueCodeMap[layerGroupUniqueCode.value] = isOn
}
