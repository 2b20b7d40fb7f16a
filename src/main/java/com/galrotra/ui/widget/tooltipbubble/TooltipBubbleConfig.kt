/*
 * Bundles the content, styling, placement and timing settings for one tooltip bubble. equals and
 * hashCode are written by hand so that the IntArray screenLocation is compared by its contents
 * rather than by reference. hashCode mixes in only some of the fields that equals checks, so equal
 * configs still hash alike.
 */
package com.galrotra.ui.widget.tooltipbubble

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.galrotra.ui.widget.tooltipbubble.data.TooltipBubbleModel

data class TooltipBubbleConfig(
    val tooltipBubbleModel: TooltipBubbleModel,
    val bubbleColor: Int? = null,
    val textColor: Int? = null,
    val screenLocation: IntArray? = null,
    @DrawableRes val imageRes: Int? = null,
    @RawRes val lottieRes: Int? = null,
    val pointerOrientation: PointerOrientation = PointerOrientation.DOWN,
    val showAnimatedTouchPoint: Boolean = false,
    val touchPointColor: Int? = null,
    // default: 1000
    val showDelayMs: Long = 1000
) {
    // imageRes, lottieRes and showDelayMs are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match, so an instance of a subclass never equals a plain
        // TooltipBubbleConfig.
        if (javaClass != other?.javaClass) return false

        other as TooltipBubbleConfig

        if (tooltipBubbleModel != other.tooltipBubbleModel) return false
        if (bubbleColor != other.bubbleColor) return false
        if (textColor != other.textColor) return false
        // IntArray's own equals compares identity, so the contents are compared here: two
        // separately built intArrayOf(10, 20) locations count as equal, and null matches only
        // null.
        if (screenLocation != null) {
            if (other.screenLocation == null) return false
            if (!screenLocation.contentEquals(other.screenLocation)) return false
        } else if (other.screenLocation != null) return false
        if (pointerOrientation != other.pointerOrientation) return false
        if (showAnimatedTouchPoint != other.showAnimatedTouchPoint) return false
        return touchPointColor == other.touchPointColor
    }

    /**
     * textColor, showAnimatedTouchPoint and touchPointColor are left out, so configs that differ
     * only in those fields share a hash while equal configs still hash the same.
     */
    override fun hashCode(): Int {
        var result = tooltipBubbleModel.hashCode()
        result = 31 * result + (bubbleColor?.hashCode() ?: 0)
        // contentHashCode mirrors the contentEquals check, so the two intArrayOf(10, 20) arrays
        // from the example give the same hash.
        result = 31 * result + (screenLocation?.contentHashCode() ?: 0)
        result = 31 * result + pointerOrientation.hashCode()
        return result
    }
}
