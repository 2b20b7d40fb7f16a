// Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie, served by no registry this build reaches):
// an image view that keeps the raw animation resource it is given and plays nothing (a renderer).
package com.airbnb.lottie

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView

open class LottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** The raw JSON animation last set; 0 before any. */
    @RawRes
    var animationResId: Int = 0
        private set

    fun setAnimation(@RawRes rawRes: Int) {
        animationResId = rawRes
    }
}
