/*
 * Keeps one row per markup: the markup reference is both primary key and foreign key, so a markup
 * has at most one geometry row.
 */
package com.galrotra.galrotra.markups.geometry

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/** A markup's geometry kept beside its row for spatial lookups (column markup_uuid). */
@Table(database = MainDatabase::class)
class MarkupGeometryModel : BaseModel() {
    /**
     * Stored as the markup's uuid in column markup_uuid. On load, the whole markup row is queried
     * back from that uuid.
     */
    @PrimaryKey @ForeignKey var markup: MarkupDatabaseModel? = null
    @Column var geometry: String? = null
}
