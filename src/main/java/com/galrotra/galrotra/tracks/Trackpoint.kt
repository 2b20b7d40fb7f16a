/*
 * Stores one recorded location as a DBFlow row in MainDatabase, and lets it travel between Android
 * components as a Parcelable. New points are built from a Location stamped with the current time.
 * They are saved through insertTrackpoint, read back with getAllTrackpoints, removed in
 * asynchronous transactions, and converted to TrackpointDto for the rest of the app. The Parcel
 * form holds latitude, longitude, altitude and the creation time as epoch milliseconds, written
 * and read in that order.
 */
package com.galrotra.galrotra.tracks

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.galrotra.core.measurement.time.getLocalDateTimeFromEpochMilli
import com.galrotra.core.measurement.time.toEpochMilli
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.MainDatabase
import com.galrotra.markups.data.entity.TrackpointDto
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Single
import java.time.LocalDateTime
import kotlin.math.roundToLong

@Table(database = MainDatabase::class, allFields = true)
class Trackpoint : Parcelable {

    /**
     * The id is -1 until the database assigns its autoincrement key. Equality and hashCode use
     * only this id.
     */
    @PrimaryKey(autoincrement = true)
    var id = -1

    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var altitude: Long = 0
    var created: LocalDateTime = LocalDateTime.now()

    private val point: ONXPoint by lazy { ONXPoint(latitude, longitude, altitude) }

    constructor()
    constructor(latitude: Double, longitude: Double, altitude: Long, created: LocalDateTime) {
        this.latitude = latitude
        this.longitude = longitude
        this.altitude = altitude
        this.created = created
    }

    /**
     * The reads must follow the same order as writeToParcel. If the stored milliseconds cannot be
     * converted, the time falls back to now.
     */
    constructor(source: Parcel) : this(
        latitude = source.readDouble(),
        longitude = source.readDouble(),
        altitude = source.readLong(),
        created = getLocalDateTimeFromEpochMilli(source.readLong()) ?: LocalDateTime.now()
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeLong(altitude)
        // A creation time that cannot be converted is written as 0.
        dest.writeLong(toEpochMilli(created) ?: 0)
    }

    /**
     * Coordinates and time are ignored here. Two points that have not been saved both have id -1,
     * so they count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val trackpoint = other as? Trackpoint ?: return false
        return id == trackpoint.id
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Trackpoint> {
            override fun createFromParcel(source: Parcel): Trackpoint = Trackpoint(source)
            override fun newArray(size: Int): Array<Trackpoint?> = arrayOfNulls(size)
        }

        fun insertTrackpoint(trackpoint: Trackpoint): Single<Trackpoint> {
            // Single.create runs the insert only when the Single is subscribed to, on whatever
            // thread the subscriber chooses.
            return Single.create {
                val database = FlowManager.getWritableDatabaseForTable(Trackpoint::class.java)
                val insertId = FlowManager.getModelAdapter(Trackpoint::class.java).insert(trackpoint, database)
                // An insert id that is not positive is treated as a failure and reported through
                // onError. On success the same instance is emitted.
                if (insertId > 0) {
                    it.onSuccess(trackpoint)
                } else {
                    it.onError(Throwable("Failed to insert trackpoint"))
                }
            }
        }

        fun deleteTrackpoints(trackpoints: List<Trackpoint>) {
            // All the deletes run in one transaction on MainDatabase. This method returns before
            // they have finished.
            FlowManager.getDatabase("MainDatabase")
                .beginTransactionAsync {
                    trackpoints.forEach { trackpoint ->
                        val database = FlowManager.getWritableDatabaseForTable(Trackpoint::class.java)
                        FlowManager.getModelAdapter(Trackpoint::class.java).delete(trackpoint, database)
                    }
                }
                .execute()
        }

        fun deleteAllTrackpoints() {
            FlowManager.getDatabase("MainDatabase")
                .beginTransactionAsync {
                    // This removes every Trackpoint row, asynchronously, in the same way as
                    // deleteTrackpoints.
                    SQLite.delete().from(Trackpoint::class.java).execute()
                }
                .execute()
        }

        /**
         * This query runs synchronously on the calling thread.
         */
        fun getAllTrackpoints(): List<Trackpoint> = SQLite.select().from(Trackpoint::class).queryList()

        fun newTrackpointFromLocation(location: Location): Trackpoint {
            // Altitude is rounded to the nearest whole number, so 12.5 becomes 13. The creation
            // time is the current time, not the time of the location fix.
            return Trackpoint(
                latitude = location.latitude,
                longitude = location.longitude,
                altitude = location.altitude.roundToLong(),
                created = LocalDateTime.now()
            )
        }
    }

    fun toDto(): TrackpointDto {
        // The database id is not carried into the DTO.
        return TrackpointDto(
            latitude = this.latitude,
            longitude = this.longitude,
            altitude = this.altitude,
            created = this.created
        )
    }
}
