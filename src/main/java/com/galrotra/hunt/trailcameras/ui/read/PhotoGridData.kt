/*
 * Models grid items as either a month separator label or a photo, and can tell whether two photos
 * share a month by capture or upload time.
 */
package com.galrotra.hunt.trailcameras.ui.read

import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

sealed class PhotoGridData {
    class MonthSeparator(val description: String) : PhotoGridData()
    class Photo(val photo: com.galrotra.hunt.trailcameras.TrailCameraPhoto) : PhotoGridData() {
        companion object {
            val MONTH_FORMAT = DateTimeFormatter.ofPattern("MMMM yyyy")
            /**
             * Returns capture time when sortByCapturedAt is true, else upload time; either may be
             * null.
             */
            fun Photo.timeReferenceValue(sortByCapturedAt: Boolean): LocalDateTime? = when (sortByCapturedAt) {
                true -> photo.capturedAtLocal
                false -> photo.uploadedAtLocal
            }

            /**
             * Compares "MMMM yyyy" strings, so two nulls count as the same month, while a null
             * against a date counts as different.
             */
            fun fromSameMonth(first: Photo, second: Photo, sortByCapturedAt: Boolean): Boolean = first.timeReferenceValue(
                sortByCapturedAt
            )?.format(MONTH_FORMAT) == second.timeReferenceValue(sortByCapturedAt)?.format(
                MONTH_FORMAT
            )
        }
    }

    companion object {
        /**
         * Matches any non-empty single-line string that does not begin with "https".
         */
        val HEADER_PATTERN_VALIDATOR = Regex("^(?!https).+")
    }
}
