// Stands in for the Cloudinary Android SDK's ErrorInfo (not served here): an upload's error code and description.
package com.cloudinary.android.callback

class ErrorInfo(val code: Int, val description: String) {
    companion object {
        const val REQUEST_FAILED = 7
        const val NETWORK_ERROR = 9
    }
}
