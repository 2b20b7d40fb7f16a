// Stands in for the Cloudinary Android SDK's BitmapEncoder (not served here): the format an image is saved in before upload.
package com.cloudinary.android.preprocess

class BitmapEncoder(val format: Format, val quality: Int) {
    enum class Format { JPEG, PNG, WEBP }
}
