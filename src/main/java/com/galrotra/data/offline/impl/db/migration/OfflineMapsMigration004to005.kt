/*
 * Room migration from schema 4 to 5 that adds the content association and saved-query association
 * tables, with the same table names, columns, foreign key and index as the two Room entities.
 */
package com.galrotra.data.offline.impl.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object OfflineMapsMigration004to005 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS offline_content_associations (
                content_id TEXT NOT NULL PRIMARY KEY,
                offline_map_id TEXT NOT NULL,
                user_id TEXT NOT NULL,
                content_type TEXT
            )
            """.trimIndent(),
        )

        // The child table is created after its parent so that the foreign key refers to an
        // existing table; deleting a content association removes its saved-query links.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS offline_content_query_associations (
                saved_query_id TEXT NOT NULL PRIMARY KEY,
                content_id TEXT NOT NULL,
                FOREIGN KEY (content_id)
                    REFERENCES offline_content_associations(content_id)
                    ON DELETE CASCADE
            )
            """.trimIndent(),
        )

        db.execSQL(
            "CREATE INDEX IF NOT EXISTS index_offline_content_query_associations_content_id ON offline_content_query_associations(content_id)",
        )
    }
}
