package com.galrotra.map

/**
 * Camera padding as fractions of the map view size: top and bottom of its height, left and right
 * of its width (0.1 on an 800 px tall view is 80 px).
 */
data class ONXCameraPadding(
    val top: Double = DEFAULT,
    val right: Double = DEFAULT,
    val bottom: Double = DEFAULT,
    val left: Double = DEFAULT,
) {
    companion object {
        const val DEFAULT = 0.1

        /**
         * The default padding with the bottom replaced by [bottom], then raised by [heightRatio],
         * the share of the view covered from below (for example by a card).
         */
        fun defaultWithAdjustment(
            bottom: Double = DEFAULT,
            heightRatio: Double = 0.0,
        ): ONXCameraPadding = ONXCameraPadding(bottom = bottom + heightRatio)
    }
}
