package com.galrotra.yellowstone.ui.components.sheet.support

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * State of a [com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold]: the height the
 * sheet rests at ([currentValue]), the height it is moving to ([targetValue]) and the fraction of
 * the sheet's maximum height it currently shows ([fraction]).
 *
 * @param confirmValueChange asked before every move; returning false keeps the sheet where it is
 * @param isDragGesturesEnabled whether the user may drag the sheet
 * @param partialHeightPercentage the fraction of the maximum height shown at each height
 */
@Stable
class YSBottomSheetState(
    initialValue: YSBottomSheetHeight,
    internal val confirmValueChange: (YSBottomSheetHeight) -> Boolean,
    internal val isDragGesturesEnabled: () -> Boolean,
    internal val partialHeightPercentage: (YSBottomSheetHeight) -> Float,
) {
    var currentValue by mutableStateOf(initialValue)
        private set
    var targetValue by mutableStateOf(initialValue)
        private set

    internal val fractionAnimatable = Animatable(partialHeightPercentage(initialValue))

    /** The shown fraction of the sheet's maximum height, 0 when hidden. */
    val fraction: Float get() = fractionAnimatable.value

    /** Moves the sheet to [height] with an animation, unless confirmValueChange refuses it. */
    suspend fun animateTo(height: YSBottomSheetHeight) {
        if (height != currentValue && !confirmValueChange(height)) {
            fractionAnimatable.animateTo(partialHeightPercentage(currentValue))
            return
        }
        targetValue = height
        fractionAnimatable.animateTo(partialHeightPercentage(height))
        currentValue = height
    }

    suspend fun hide() = animateTo(YSBottomSheetHeight.Hidden)
    suspend fun peek() = animateTo(YSBottomSheetHeight.Min)
    suspend fun halfExpand() = animateTo(YSBottomSheetHeight.Mid)
    suspend fun expand() = animateTo(YSBottomSheetHeight.Full)

    /** Follows a drag by [deltaFraction] of the maximum height, without settling. */
    internal suspend fun dragBy(deltaFraction: Float) {
        val max = partialHeightPercentage(YSBottomSheetHeight.Full)
        fractionAnimatable.snapTo((fraction + deltaFraction).coerceIn(0f, maxOf(max, fraction)))
    }

    /** Settles on the height whose fraction is nearest to where a drag was released. */
    internal suspend fun settle() {
        val nearest = YSBottomSheetHeight.entries.minBy { kotlin.math.abs(partialHeightPercentage(it) - fraction) }
        animateTo(nearest)
    }
}

/** The default heights: hidden, a small peek, half and (nearly) full. */
fun defaultYSBottomSheetHeightPercentage(height: YSBottomSheetHeight): Float = when (height) {
    YSBottomSheetHeight.Hidden -> 0f
    YSBottomSheetHeight.Min -> 0.2f
    YSBottomSheetHeight.Mid -> 0.5f
    YSBottomSheetHeight.Full -> 1f
}

@Composable
fun rememberYSBottomSheetState(
    initialValue: YSBottomSheetHeight,
    confirmValueChange: (YSBottomSheetHeight) -> Boolean = { true },
    isDragGesturesEnabled: () -> Boolean = { true },
    partialHeightPercentage: (YSBottomSheetHeight) -> Float = ::defaultYSBottomSheetHeightPercentage,
): YSBottomSheetState = remember {
    YSBottomSheetState(initialValue, confirmValueChange, isDragGesturesEnabled, partialHeightPercentage)
}
