// Stands in for the Cloudinary Android SDK's TimeWindow (not served here): when an upload may run; uploads here run at once.
package com.cloudinary.android.policy

class TimeWindow private constructor() {
    companion object {
        @JvmStatic fun immediate() = TimeWindow()
    }
}
