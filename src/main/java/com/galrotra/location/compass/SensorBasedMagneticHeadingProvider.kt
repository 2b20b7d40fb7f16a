/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and passes it to
 * a single registered listener. onStart does nothing but log unless location permission is
 * granted; otherwise it starts GPS updates, collects fixes in a coroutine to keep the magnetic
 * declination current, and registers for both sensors. Each reading is low-pass filtered into the
 * gravity or geomagnetic buffer. Non-accelerometer events, at most one per 32 ms, build a rotation
 * matrix, remap it for the display rotation and emit the azimuth plus declination. onStop
 * unregisters the sensors, stops GPS and cancels the collection job.
 */
package com.galrotra.location.compass

import android.content.Context
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.view.Surface
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.galrotra.core.log.Log
import com.galrotra.location.AreLocationPermissionsGrantedUseCase
import com.galrotra.location.di.OnxGpsLocationManagerFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SensorBasedMagneticHeadingProvider(
    private val context: Context,
    private val scope: CoroutineScope,
    gpsLocationManagerFactory: OnxGpsLocationManagerFactory,
    private val areLocationPermissionsGranted: AreLocationPermissionsGrantedUseCase
) : MagneticHeadingProvider, SensorEventListener {

    /**
     * Only one listener is held; it is null until setHeadingListener is called, and headings
     * computed before then are dropped.
     */
    private var headingListener: ((Float) -> Unit)? = null

    private val onXGpsLocationManager = gpsLocationManagerFactory.create(context)
    /**
     * Both smoothed buffers stay null until the first reading of their type arrives, and no
     * heading is produced until both are non-null.
     */
    private var geomagnetic: FloatArray? = null
    private var gravity: FloatArray? = null
    private val sensorManager = checkNotNull(ContextCompat.getSystemService(context, SensorManager::class.java)) {
        "Failed to get SensorManager"
    }
    /**
     * Starting at 0 lets the first eligible event pass the throttle check at once.
     */
    private var lastUpdateAt: Long = 0
    private var throttleUpdateThreshold = 32L // milliseconds
    /**
     * Each filtered value moves 10% of the way toward the new raw reading.
     */
    private var alpha: Float = 0.1f // Smoothing factor

    private var locationUpdateJob: Job? = null
    /**
     * Degrees added to the magnetic azimuth, recomputed from each GPS fix.
     */
    private var magneticDeclination = 0f

    override suspend fun onStart() {
        // Clears any earlier sensor registration so a repeated onStart starts again from no
        // registered sensors.
        sensorManager.unregisterListener(this)
        if (areLocationPermissionsGranted()) {
            onXGpsLocationManager.startLocationUpdates()
            locationUpdateJob = scope.launch {
                // Collect location updates to keep the magnetic declination current
                onXGpsLocationManager.currentLocation.collect {
                    // Declination is recomputed from every fix. Until the first one
                    // arrives it stays 0, so headings are magnetic rather than true.
                    if (it != null) {
                        updateMagneticDeclination(it)
                    }
                }
            }

            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL
            )

            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } else {
            Log.w("CompassHandler could not start location manager. No location permission granted.")
        }
    }

    override fun onStop() {
        sensorManager.unregisterListener(this)
        onXGpsLocationManager.stopLocationUpdates()
        locationUpdateJob?.cancel(CancellationException("compass handler onStop called"))
    }

    /**
     * GeomagneticField gives declination in degrees, positive east, for the fix position and the
     * current time, so adding it turns a magnetic azimuth into a true one.
     */
    fun updateMagneticDeclination(location: Location) {
        val timeMillis = System.currentTimeMillis()
        magneticDeclination = GeomagneticField(
            location.latitude.toFloat(),
            location.longitude.toFloat(),
            location.altitude.toFloat(),
            timeMillis
        ).declination
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Apply low-pass filter to the gravity data
            gravity = applyLowPassFilter(event.values.clone(), gravity)
            // Accelerometer events only update gravity; headings are computed on the other events.
            return
        }

        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            // Apply low-pass filter to the geomagnetic data
            geomagnetic = applyLowPassFilter(event.values.clone(), geomagnetic)
        }

        val currentTime = System.currentTimeMillis()

        // Throttle example: after an emit at 980 ms, an event at 1000 ms is skipped (20 < 32), and
        // one at 1015 ms is processed.
        if (currentTime - lastUpdateAt >= throttleUpdateThreshold) {
            lastUpdateAt = currentTime

            gravity?.let { gravity ->
                geomagnetic?.let { geomagnetic ->

                    val rotationMatrix = FloatArray(9)
                    val relativeRotationMatrix = FloatArray(9)

                    // Returns false when the gravity and field vectors give no usable matrix, and
                    // then no heading is emitted; the second array receives the inclination
                    // matrix, which is not used afterwards.
                    if (SensorManager.getRotationMatrix(
                            rotationMatrix,
                            relativeRotationMatrix,
                            gravity,
                            geomagnetic
                        )
                    ) {
                        val adjustedRotationMatrix = adjustRotationMatrixForOrientationChange(rotationMatrix)

                        val orientation = FloatArray(3)
                        SensorManager.getOrientation(adjustedRotationMatrix, orientation)

                        // orientation[0] is the azimuth in radians from -π to π. Example: -π/2
                        // gives -90°, and with a declination of 5 that is -85, which the wrap
                        // below turns into 275.
                        var azimuth = Math.toDegrees(orientation[0].toDouble()) + magneticDeclination

                        if (azimuth < 0) {
                            azimuth += 360
                        }

                        headingListener?.invoke(azimuth.toFloat())
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    } // irrelevant for compass

    companion object

    /**
     * Apply low-pass filter to the input data.
     * @param input the raw sensor data
     * @param output the previously filtered data (can be null initially)
     * @return the smoothed data
     */
    fun applyLowPassFilter(input: FloatArray, output: FloatArray?): FloatArray {
        // The first call adopts the raw input as the state. Later calls change output in place and
        // return the same array.
        if (output == null) return input

        for (i in input.indices) {
            // Example: a previous value of 10 and an input of 20 give 10 + 0.1 × 10 = 11.
            output[i] = output[i] + alpha * (input[i] - output[i])
        }

        return output
    }

    // Adjust rotation matrix based on screen orientation
    fun adjustRotationMatrixForOrientationChange(
        rotationMatrix: FloatArray
    ): FloatArray {
        // The display rotation is read on every computation, so a screen rotation takes effect on
        // the next heading.
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay

        val adjustedRotationMatrix = FloatArray(9)
        when (defaultDisplay.rotation) {
            Surface.ROTATION_0 -> return rotationMatrix.clone()

            // For rotated displays the axes are remapped so the azimuth follows the top of the
            // screen rather than the device's natural top.
            Surface.ROTATION_90 -> SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_Y,
                SensorManager.AXIS_MINUS_X,
                adjustedRotationMatrix
            )

            Surface.ROTATION_180 -> SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_MINUS_X,
                SensorManager.AXIS_MINUS_Y,
                adjustedRotationMatrix
            )

            Surface.ROTATION_270 -> SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_MINUS_Y,
                SensorManager.AXIS_X,
                adjustedRotationMatrix
            )
        }
        return adjustedRotationMatrix
    }

    // MagneticHeadingProvider interface implementation
    override fun setHeadingListener(onHeading: (heading: Float) -> Unit) {
        // A later call replaces the earlier listener.
        headingListener = onHeading
    }
}
