/*
 * Room migration from schema 3 to 4 that resets every offline map still marked DELETING to
 * AVAILABLE.
 */
package com.galrotra.data.offline.impl.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object OfflineMapsMigration003to004 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("UPDATE offline_maps SET download_state = 'AVAILABLE' WHERE download_state = 'DELETING'")
    }
}
