package com.galrotra.galrotra.markups.photos

import android.content.Context
import android.net.Uri
import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.galrotra.sync.photo.UploadToCloudinaryHandlerImpl
import java.util.Date

/** A photo attached to a legacy markup: the local file and/or the server copy, and their states. */
@Table(database = MainDatabase::class)
class PhotoModel : BaseModel() {
    /** LOCAL: only on this device; UPLOADED: sent by this device; SERVER_DEFINITION: known from the server; SYNCED: in step with it. */
    enum class UploadStatus { LOCAL, UPLOADED, SERVER_DEFINITION, SYNCED }

    enum class DownloadStatus { SERVER_DEFINITION, DOWNLOADED }

    enum class Origin { LOCAL, MARKUP_SYNC, MARKUP_SHARE }

    @PrimaryKey(autoincrement = true) var id: Long = 0
    @Column var uuid: String? = null
    @Column var localURI: String? = null
    @Column var downloadPath: String? = null
    @Column var thumbnailPath: String? = null
    @Column var photoAssetOnServer: Boolean = false
    @Column var isDeleted: Boolean = false
    @Column var uploadAttempts: Int = 0
    @Column var uploadStatus: UploadStatus = UploadStatus.LOCAL
    @Column var downloadStatus: DownloadStatus = DownloadStatus.SERVER_DEFINITION
    @Column var origin: Origin? = null
    @Column var createdAt: Date? = null
    @Column var updatedAt: Date? = null

    fun parseLocalURI(): Uri? = localURI?.let(Uri::parse)

    /** The clockwise rotation (0, 90, 180, 270) the file's EXIF orientation asks for; null without a file. */
    fun getRotation(context: Context): Int? = UploadToCloudinaryHandlerImpl().getRotation(context, parseLocalURI())

    companion object {
        fun getPhotoFromUUID(uuid: String): PhotoModel? =
            SQLite.select().from(PhotoModel::class.java).where(PhotoModel_Table.uuid.eq(uuid)).querySingle()
    }
}
