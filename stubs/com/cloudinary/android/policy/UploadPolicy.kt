// Stands in for the Cloudinary Android SDK's UploadPolicy (not served here): how often a failed upload is tried again.
package com.cloudinary.android.policy

class UploadPolicy private constructor(val maxRetries: Int) {
    class Builder {
        private var maxRetries = 0
        fun maxRetries(count: Int) = apply { maxRetries = count }
        fun build() = UploadPolicy(maxRetries)
    }
}
