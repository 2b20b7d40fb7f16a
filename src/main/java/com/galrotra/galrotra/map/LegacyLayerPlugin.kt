/*
 * Names the layer plugin type that works on MyLayersCollectionLayerPair items, adding no members.
 */
package com.galrotra.galrotra.map

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.map.plugins.LayerPlugin

interface LegacyLayerPlugin: LayerPlugin<MyLayersCollectionLayerPair>
