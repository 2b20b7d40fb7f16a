package com.galrotra.galrotra.layers.data

/**
 * What a single layer ([LayerModel]) and a layer group ([LayerGroupModel]) share, so a collection
 * can list both in one order.
 */
interface ILayer {
    var name: String?
    var description: String?
    var defaultTransparency: Double
    var thumbnailUrl: String?
    var isShowByDefault: Boolean
    var isHasAccess: Boolean?
    var previewUrl: String?
    var collectionUniqueCode: String?
    var isSelectedFromBeforeLayerLibrary: Boolean
}
