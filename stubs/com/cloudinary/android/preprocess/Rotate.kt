// Stands in for the Cloudinary Android SDK's Rotate preprocess step (not served here).
package com.cloudinary.android.preprocess

class Rotate(val degrees: Int)
