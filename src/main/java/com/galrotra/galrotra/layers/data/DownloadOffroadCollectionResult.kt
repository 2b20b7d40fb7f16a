/*
 * Bundles a downloaded offroad collection with the join rows to add and to delete, for
 * collection-to-group links and for group-to-layer links. The groups and their layers are derived
 * on each read from the collection's layer list rather than stored. Equality, hashing and toString
 * are written out by hand over all five constructor fields.
 */
package com.galrotra.galrotra.layers.data

class DownloadOffroadCollectionResult(val offroadCollection: CollectionModel,
                                      val layerGroupCollectionJoinsToAdd: List<LayerGroupCollectionJoin>,
                                      val layerGroupCollectionJoinsToDelete: List<LayerGroupCollectionJoin>,
                                      val layerGroupLayerJoinsToAdd: List<LayerGroupLayerJoin>,
                                      val layerGroupLayerJoinsToDelete: List<LayerGroupLayerJoin>) {

    /**
     * Recomputed on every read; entries in layers that are not LayerGroupModel are dropped.
     */
    val layerGroups: List<LayerGroupModel>
        get() = offroadCollection.layers.filterIsInstance<LayerGroupModel>()

    /**
     * Flattens groups in order, so a layer listed in two groups appears twice.
     */
    fun getLayers(): List<LayerModel> =
        layerGroups.flatMap { it.layers }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadOffroadCollectionResult) return false

        // CollectionModel defines no equals, so this compares the two collections by identity.
        if (offroadCollection != other.offroadCollection) return false
        if (layerGroupCollectionJoinsToAdd != other.layerGroupCollectionJoinsToAdd) return false
        if (layerGroupCollectionJoinsToDelete != other.layerGroupCollectionJoinsToDelete) return false
        if (layerGroupLayerJoinsToAdd != other.layerGroupLayerJoinsToAdd) return false
        if (layerGroupLayerJoinsToDelete != other.layerGroupLayerJoinsToDelete) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field's hash in with a multiplier of 31, in the same field order that equals
        // checks.
        var result = offroadCollection.hashCode()
        result = 31 * result + layerGroupCollectionJoinsToAdd.hashCode()
        result = 31 * result + layerGroupCollectionJoinsToDelete.hashCode()
        result = 31 * result + layerGroupLayerJoinsToAdd.hashCode()
        result = 31 * result + layerGroupLayerJoinsToDelete.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadOffroadCollectionResult(offroadCollection=" + offroadCollection +
            ", layerGroupCollectionJoinsToAdd=" + layerGroupCollectionJoinsToAdd +
            ", layerGroupCollectionJoinsToDelete=" + layerGroupCollectionJoinsToDelete +
            ", layerGroupLayerJoinsToAdd=" + layerGroupLayerJoinsToAdd +
            ", layerGroupLayerJoinsToDelete=" + layerGroupLayerJoinsToDelete + ")"
    }

}
