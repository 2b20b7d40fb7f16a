/*
 * Stand-in for androidx.core:core-performance's DefaultDevicePerformance (not among the build's AARs): the media
 * performance class the platform declares (Build.VERSION.MEDIA_PERFORMANCE_CLASS, 0 when it declares none).
 */
package androidx.core.performance

import android.os.Build

class DefaultDevicePerformance : DevicePerformance {
    override val mediaPerformanceClass: Int = Build.VERSION.MEDIA_PERFORMANCE_CLASS
}
