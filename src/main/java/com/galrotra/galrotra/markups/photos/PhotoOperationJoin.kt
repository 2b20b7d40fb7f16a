package com.galrotra.galrotra.markups.photos

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.markups.operations.OperationModel
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/** Links a photo to a pending add/remove operation on it (columns photo_id, operation_id). */
@Table(database = MainDatabase::class)
class PhotoOperationJoin : BaseModel() {
    @PrimaryKey @ForeignKey var photo: PhotoModel? = null
    @PrimaryKey @ForeignKey var operation: OperationModel? = null

    companion object {
        /** The photo's operations that the server has not confirmed yet, oldest first. */
        fun fetchPendingOperationsForPhoto(photoId: Long): List<OperationModel?> =
            SQLite.select().from(PhotoOperationJoin::class.java).where(PhotoOperationJoin_Table.photo_id.eq(photoId))
                .queryList()
                .map { it.operation }
                .filter { it?.status != OperationModel.Status.SYNCED }
                .sortedBy { it?.createdAt }
    }
}
