package com.galrotra.data.offline.impl.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Keeps `offline_maps.updated_at` current: an edit of a map's user-editable columns (name, notes,
 * area, detail level) that doesn't set updated_at itself stamps it with the current time (ISO-8601,
 * milliseconds, UTC), so the edit is picked up by the next sync.
 */
internal fun createOfflineMapUpdatableTriggers(db: SupportSQLiteDatabase) {
    db.execSQL(
        """
        CREATE TRIGGER IF NOT EXISTS offline_maps_set_updated_at
        AFTER UPDATE OF name, notes, polyline, detail_level ON offline_maps
        FOR EACH ROW WHEN NEW.updated_at IS OLD.updated_at
        BEGIN
            UPDATE offline_maps SET updated_at = strftime('%Y-%m-%dT%H:%M:%fZ', 'now') WHERE id = NEW.id;
        END
        """,
    )
}
