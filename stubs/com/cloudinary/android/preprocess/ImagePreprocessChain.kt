// Stands in for the Cloudinary Android SDK's ImagePreprocessChain (not served here): the steps an image goes through
// before upload. Kept, not applied (no image decoding here).
package com.cloudinary.android.preprocess

class ImagePreprocessChain private constructor() {
    fun addStep(step: Any) = this
    fun saveWith(encoder: BitmapEncoder) = this

    companion object {
        @JvmStatic fun limitDimensionsChain(maxWidth: Int, maxHeight: Int) = ImagePreprocessChain()
    }
}
