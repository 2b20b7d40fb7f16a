/*
 * Saves one SHOW_ONE layer group, one layer that is not shown by default and the join between
 * them. It then builds the MT pair for that group and checks that it has no on layers and no
 * sublayer. All three saves happen before the pair is built, so the join already links the group
 * to the layer.
 */
package com.galrotra.galrotra.layers

import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin
import com.galrotra.galrotra.layers.data.LayerGroupModel
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.map.utils.LayerGroupType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legacy layer library's pairs of a collection and a layer group, read from its tables. */
@RunWith(RobolectricTestRunner::class)
class LayerLibraryPairTest {
    @Test fun aShowOneGroupWithNoDefaultLayerHasNoSublayer() {
        val group = LayerGroupModel().apply { uniqueCode = "mt-units"; layerGroupType = LayerGroupType.SHOW_ONE }
        LayerGroupModel.saveLayerGroupModel(group)
        val layer = LayerModel().apply { layerId = 7; name = "Hunting Units"; isShowByDefault = false }
        LayerModel.saveLayerModel(layer)
        LayerGroupLayerJoin.saveLayerGroupLayerJoin(LayerGroupLayerJoin(group, layer))

        val pair = MyLayersCollectionLayerPair.createMyLayersCollectionLayerPair("MT", group, false)
        // With no default layer in the group, layer 7 is not in onLayers, and no sublayer is
        // picked.
        assertEquals(emptySet<Int>(), pair.onLayers)
        assertNull(pair.sublayer)
    }
}
