package com.galrotra.galrotra.data.tables.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The plan filter a user chose (dash-joined membership terms and levels), one row per user. */
@Entity(tableName = "user_filter")
data class UserFilterEntity(
    @PrimaryKey @ColumnInfo(name = "user_uuid") val userUUID: String,
    @ColumnInfo(name = "product_term_filter") val productTermFilter: String,
    @ColumnInfo(name = "product_level_filter") val productLevelFilter: String,
    @ColumnInfo(name = "is_direct_purchase", defaultValue = "0") val isDirectPurchase: Boolean,
)
