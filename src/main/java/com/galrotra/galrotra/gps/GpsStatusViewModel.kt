/*
 * Collects GNSS satellite status, GPS location fixes and a compass heading into LiveData fields
 * that a UI can observe. fetchGpsStatusUpdates registers three lazily created listeners with the
 * location and sensor services. Each listener writes its readings into the matching LiveData, and
 * onCleared unregisters those same listener instances. The heading is worked out inside the sensor
 * listener from the latest accelerometer and magnetometer samples, which it keeps between events.
 * Each field holds null, or an empty satellite snapshot, until its first reading arrives.
 */
package com.galrotra.galrotra.gps

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.GnssStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.utils.context

class GpsStatusViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Replaced with a new snapshot on each satellite status callback rather than changed in place.
     */
    val satelliteInfo = MutableLiveData<ONXSatelliteInfo>()
    val firstFixInMillis= MutableLiveData<Int?>()
    val rotationInDegrees = MutableLiveData<Float?>()
    val accuracyInMeters = MutableLiveData<Float?>()
    val latitude = MutableLiveData<Double?>()
    val longitude = MutableLiveData<Double?>()
    val speedInMsec = MutableLiveData<Float?>()

    /**
     * Null in a reading field means no value has been received yet; the empty snapshot lets
     * observers show zero satellites before the first callback.
     */
    init {
        satelliteInfo.value = ONXSatelliteInfo(0, emptyList())
        firstFixInMillis.value = null
        rotationInDegrees.value = null
        accuracyInMeters.value = null
        latitude.value = null
        longitude.value = null
        speedInMsec.value = null
    }

    /**
     * Lazy so that register and unregister receive the very same instance, which the framework
     * needs to match the callback when removing it.
     */
    val gnssStatusCallbackForApi24: GnssStatus.Callback by lazy {
        object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                val satelliteCount = status.satelliteCount
                val list = mutableListOf<ONXSatelliteMeta>()
                (0 until satelliteCount).forEach { index ->
                    val constellation = when (status.getConstellationType(index)) {
                        // Any constellation type not listed in this mapping is labelled unknown.
                        GnssStatus.CONSTELLATION_BEIDOU -> "Beidou"
                        GnssStatus.CONSTELLATION_GALILEO -> "Galileo"
                        GnssStatus.CONSTELLATION_GLONASS -> "Glonass"
                        GnssStatus.CONSTELLATION_GPS -> "GPS"
                        GnssStatus.CONSTELLATION_QZSS -> "QZSS"
                        GnssStatus.CONSTELLATION_SBAS -> "SBAS"
                        else -> "unknown"
                    }
                    list.add(
                        ONXSatelliteMeta(
                            constellation = constellation,
                            svid = status.getSvid(index),
                            cn0DbHz = status.getCn0DbHz(index),
                            elevationDegrees = status.getElevationDegrees(index),
                            azimuthDegrees = status.getAzimuthDegrees(index),
                            hasEphemerisData = status.hasEphemerisData(index),
                            hasAlmanacData = status.hasAlmanacData(index),
                            usedInFix = status.usedInFix(index),
                            hasCarrierFrequencyHz = status.hasCarrierFrequencyHz(index),
                            carrierFrequencyHz = status.getCarrierFrequencyHz(index),
                        )
                    )
                }
                // count comes from the status itself and matches list.size, since the loop adds
                // one entry per index.
                satelliteInfo.value = ONXSatelliteInfo(satelliteCount, list)
            }

            override fun onFirstFix(ttffMillis: Int) {
                // Time to first fix in milliseconds, as reported by the GNSS engine.
                firstFixInMillis.value = ttffMillis
            }
        }
    }

    val locationUpdates by lazy {
        object: LocationListener {
            override fun onLocationChanged(location: Location) {
                // All four fields are set from the same Location, so they describe one fix
                // together.
                accuracyInMeters.value = location.accuracy
                speedInMsec.value = location.speed
                latitude.value = location.latitude
                longitude.value = location.longitude
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }

            override fun onProviderEnabled(provider: String) {
            }

            override fun onProviderDisabled(provider: String) {
            }

        }
    }

    val sensorEventListener by lazy {
        object: SensorEventListener {

            override fun onSensorChanged(event: SensorEvent?) {

                // Each event carries only one sensor's values; the latest of each is kept in the
                // fields below so a heading can be computed from whichever pair is current.
                when (event?.sensor?.type) {
                    Sensor.TYPE_ACCELEROMETER -> {
                        gravity = event.values
                    }
                    Sensor.TYPE_MAGNETIC_FIELD -> {
                        geomagnetic = event.values
                    }
                }

                // Local copies so the null checks hold for the calls below
                val gravity = this.gravity
                val geomagnetic = this.geomagnetic

                if (gravity != null && geomagnetic != null) {
                    // Returns false when the gravity reading is unusable, for example in free
                    // fall, and the heading then keeps its previous value.
                    val success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)
                    if (success) {
                        val orientation = FloatArray(3)
                        // orientation[0] is the azimuth in radians, in the range -π to π.
                        SensorManager.getOrientation(R, orientation)
                        // Converts radians to degrees, giving -180 to 180; for example an azimuth
                        // of π/2 becomes 90.0.
                        rotationInDegrees.value = (180.0*orientation[0]/Math.PI).toFloat()
                    }
                }
            }

            var gravity: FloatArray? = null
            var geomagnetic: FloatArray? = null

            /**
             * Output buffers reused on every event instead of allocating new ones; only R is read
             * afterwards.
             */
            val R = FloatArray(9)
            val I = FloatArray(9)

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                /* nothing */
            }
        }
    }

    /**
     * Needs the location permission, or the location calls throw SecurityException; LiveData.value
     * may only be set on the main thread, so this must be called from there for the callbacks to
     * arrive on its looper.
     */
    fun fetchGpsStatusUpdates() {
        locationManager.registerGnssStatusCallback(gnssStatusCallbackForApi24)
        // Updates come at intervals of at least 1000 ms and 1 meter of movement.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1.0f, locationUpdates)
        // If either sensor is missing its getter yields null and no events come for that type, so
        // the heading stays null.
        sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorEventListener, magneticField, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * Removes the listener instances registered in fetchGpsStatusUpdates, stopping updates once
     * the ViewModel is discarded.
     */
    override fun onCleared() {
        locationManager.unregisterGnssStatusCallback(gnssStatusCallbackForApi24)
        locationManager.removeUpdates(locationUpdates)
        sensorManager.unregisterListener(sensorEventListener, accelerometer)
        sensorManager.unregisterListener(sensorEventListener, magneticField)
    }

    /**
     * Looked up anew on each access rather than cached.
     */
    val locationManager: LocationManager
        get() {
            return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

    val sensorManager: SensorManager
        get() {
            return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }

    val accelerometer: Sensor?
        get() {
            return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }

    val magneticField: Sensor?
        get() {
            return sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        }

}
