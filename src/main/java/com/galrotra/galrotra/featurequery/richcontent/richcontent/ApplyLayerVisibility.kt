/*
 * Sends a visibility change to the shared layer-group store when a real group code is given, or to
 * the my-content flag when the code is NONE.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.variantconfig.VariantConfigContract

suspend fun RichContentRepository.applyLayerVisibility(
    code: String,
    visible: Boolean,
    layerType: VariantConfigContract.LayerType
) {
    if (code != VariantConfigContract.LayerGroupUniqueCode.NONE.value) {
        MyLayersCollectionLayerPair.setIsOnForLayerGroupUniqueCode(
            code,
            visible,
            viewerRepository.subscription
        )
    } else if (layerType == VariantConfigContract.LayerType.MY_CONTENT) {
        // When the code is NONE and the layer type is anything other than MY_CONTENT, nothing
        // changes.
        _showMyContentLayers.value = visible
    }
}
