/*
 * Stand-in for androidx.core:core-performance's DevicePerformance (that library is not among the build's AARs
 * nor in the offline repository): the device's media performance class.
 */
package androidx.core.performance

interface DevicePerformance {
    val mediaPerformanceClass: Int
}
