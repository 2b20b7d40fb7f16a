package com.galrotra.map.mapbox.camera

import android.animation.Animator

/**
 * Listener for camera animations. It reports the end of the animation.
 */
internal class AnimationEndListener(
    private val onCameraMoveCompleted: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onCameraMoveCompleted()
    }

    /**
     * A cancel reaches onCameraMoveCompleted only through onAnimationEnd, which Android calls
     * after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
