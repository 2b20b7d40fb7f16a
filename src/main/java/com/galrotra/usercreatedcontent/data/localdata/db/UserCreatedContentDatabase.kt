/*
 * Declares the Room database at schema version 13 over eleven entity classes and exposes DAOs for
 * reading and writing them. Room generates the concrete subclass, and every DAO it hands out works
 * against the same SQLite file. Upgrading an installed database walks a chain of migration steps.
 * The chain mixes the auto migrations declared in the annotation with the hand-written ones in
 * MIGRATIONS, so adding a schema version means bumping version and supplying a step from the
 * previous number.
 */
package com.galrotra.usercreatedcontent.data.localdata.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration

import com.galrotra.usercreatedcontent.data.localdata.db.area.AreaDao
import com.galrotra.usercreatedcontent.data.localdata.db.area.AreaEntity
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionDao
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionEntity
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionJoinEntity
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.db.line.LineDao
import com.galrotra.usercreatedcontent.data.localdata.db.line.LineEntity
import com.galrotra.usercreatedcontent.data.localdata.db.migration.UserCreatedContentMigration001to002
import com.galrotra.usercreatedcontent.data.localdata.db.migration.UserCreatedContentMigration003to004
import com.galrotra.usercreatedcontent.data.localdata.db.migration.UserCreatedContentMigration004to005
import com.galrotra.usercreatedcontent.data.localdata.db.migration.UserCreatedContentMigration007to008
import com.galrotra.usercreatedcontent.data.localdata.db.migration.UserCreatedContentMigration009to010
import com.galrotra.usercreatedcontent.data.localdata.db.migration.UserCreatedContentMigration010to011
import com.galrotra.usercreatedcontent.data.localdata.db.migration.UserCreatedContentMigration011to012
import com.galrotra.usercreatedcontent.data.localdata.db.migration.UserCreatedContentMigration012to013
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoDao
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoEntity
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoJoinEntity
import com.galrotra.usercreatedcontent.data.localdata.db.route.RouteDao
import com.galrotra.usercreatedcontent.data.localdata.db.route.RouteEntity
import com.galrotra.usercreatedcontent.data.localdata.db.track.TrackDao
import com.galrotra.usercreatedcontent.data.localdata.db.track.TrackEntity
import com.galrotra.usercreatedcontent.data.localdata.db.trackpoint.TrackPointEntity
import com.galrotra.usercreatedcontent.data.localdata.db.waypoint.WaypointDao
import com.galrotra.usercreatedcontent.data.localdata.db.waypoint.WaypointEntity

// Steps 5-6, 6-7 and 8-9 are auto migrations; the remaining steps are listed in MIGRATIONS

@Database(
    entities = [
        ContentItemEntity::class,
        TrackEntity::class,
        TrackPointEntity::class,
        WaypointEntity::class,
        RouteEntity::class,
        LineEntity::class,
        AreaEntity::class,
        CollectionEntity::class,
        CollectionJoinEntity::class,
        PhotoEntity::class,
        PhotoJoinEntity::class,
    ],
    version = 13,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 8, to = 9),
    ],
)
/**
 * Converters registered at database level apply to every entity, DAO and query of this database.
 * Column types Room cannot store natively, such as ONXPolygon, RGBAColor and Instant, need a
 * converter at this or a narrower scope.
 */
@TypeConverters(RoomTypeConverters::class)
abstract class UserCreatedContentDatabase : RoomDatabase() {

    /**
     * Room generates each abstract DAO getter below, and the returned DAO runs its queries against
     * this database instance.
     */
    abstract fun contentItemDao(): ContentItemDao
    abstract fun trackDao(): TrackDao

    abstract fun waypointDao(): WaypointDao

    abstract fun routeDao(): RouteDao

    abstract fun lineDao(): LineDao
    abstract fun areaDao(): AreaDao

    abstract fun collectionDao(): CollectionDao

    abstract fun photoDao(): PhotoDao

    companion object {
        /**
         * Room applies these only when they are handed to the database builder, while it picks up
         * the auto migrations from the annotation. Together they must cover every step up to 13.
         * For example, an install at version 5 goes 5 to 7 automatically, 7 to 8 through
         * UserCreatedContentMigration007to008, 8 to 9 automatically, then 9 to 13 through the last
         * four entries. If Room finds no path from the installed version, it fails to open the
         * database unless a destructive fallback is configured.
         */
        val MIGRATIONS: Array<Migration> = arrayOf(
            UserCreatedContentMigration001to002,
            UserCreatedContentMigration003to004,
            UserCreatedContentMigration004to005,
            UserCreatedContentMigration007to008,
            UserCreatedContentMigration009to010,
            UserCreatedContentMigration010to011,
            UserCreatedContentMigration011to012,
            UserCreatedContentMigration012to013,
        )
    }
}
