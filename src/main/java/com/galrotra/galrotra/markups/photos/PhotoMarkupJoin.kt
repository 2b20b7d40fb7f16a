package com.galrotra.galrotra.markups.photos

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/** Links a photo to the markup it belongs to (columns photo_id, markup_uuid). */
@Table(database = MainDatabase::class)
class PhotoMarkupJoin : BaseModel() {
    @PrimaryKey @ForeignKey var photo: PhotoModel? = null
    @PrimaryKey @ForeignKey var markup: MarkupDatabaseModel? = null
}
