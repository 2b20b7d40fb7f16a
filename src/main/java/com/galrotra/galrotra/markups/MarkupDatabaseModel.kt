package com.galrotra.galrotra.markups

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainDatabase
import com.google.gson.JsonObject
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * A legacy markup row (table MarkupModel): the shared fields of every markup type, with the
 * geometry, icon, wind and range ring inside [geoJson] and a waypoint's or line's color in [color].
 */
@Table(database = MainDatabase::class, name = "MarkupModel")
class MarkupDatabaseModel : BaseModel() {
    @PrimaryKey var uuid: String = ""
    @Column var userUUID: String = ""
    @Column var name: String = ""
    @Column var notes: String = ""
    @Column var type: MarkupType = MarkupType.NONE
    @Column var geoJson: JsonObject = JsonObject()
    @Column var color: RGBAColor? = null
    @Column var topLatitude: Double = 0.0
    @Column var bottomLatitude: Double = 0.0
    @Column var rightLongitude: Double = 0.0
    @Column var leftLongitude: Double = 0.0
    @Column var created: Date = Date()
    @Column var updated: Date = Date()
    @Column var lastUpdatedOnServer: Date? = null
    @Column var isSelected: Boolean = true
    @Column var hasBeenShared: Boolean = false
    @Column var isOnServer: Boolean = false
    @Column var isDeleted: Boolean = false
    @Column var isAheadOfServer: Boolean = false
    @Column var permissions: MarkupPermissions? = null
}
