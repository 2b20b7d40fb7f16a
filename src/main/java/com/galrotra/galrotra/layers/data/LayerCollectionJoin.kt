package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table

/** A layer of a collection, at its place in the collection's order (DBFlow join model, keyed by both). */
@Table(database = OnXDatabase::class)
class LayerCollectionJoin(
    @PrimaryKey @ForeignKey(saveForeignKeyModel = false) var collection: CollectionModel? = null,
    @PrimaryKey @ForeignKey(saveForeignKeyModel = false) var layer: LayerModel? = null,
    var sortOrder: Int = 0,
)
