/*
 * Lays out a bottom sheet over the caller's content inside a full-size box. Drawing order is
 * content, then an optional scrim, then the sheet, so later layers sit on top. The sheet's height
 * is maxHeight × maxHeightFraction × state.fraction. Drags on the handle and header area are
 * converted to fractions and fed to state.dragBy. When a drag is released, state.settle runs. All
 * state changes are suspend calls launched in a scope remembered here.
 */
package com.galrotra.yellowstone.ui.components.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.utils.LocalYSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch

/** The surface color a sheet is drawn on. */
enum class BottomSheetBackgroundColor {
    /**
     * DEFAULT is the page background color. SECONDARY is the base surface color.
     */
    DEFAULT,
    SECONDARY;

    /**
     * The function is composable because it reads the current theme palette, so the color follows
     * light and dark mode.
     */
    @Composable
    internal fun color(): Color = when (this) {
        DEFAULT -> YellowstoneTheme.colors.backgroundPrimary
        SECONDARY -> YellowstoneTheme.colors.surfaceBase
    }
}

/**
 * ## YSBottomSheetScaffold
 * A sheet anchored to the bottom of the available space, opened to the fraction of
 * [maxHeightFraction] that [state] gives for its height. The drag handle and header drag it, and a
 * tap on the scrim hides it. The sheet's target height is provided to the content as
 * [LocalYSBottomSheetHeight]. [content] is drawn behind the sheet.
 */
@Composable
fun YSBottomSheetScaffold(
    state: YSBottomSheetState,
    sheetContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    sheetHeader: (@Composable () -> Unit)? = null,
    peekContent: (@Composable () -> Unit)? = null,
    showDragHandle: Boolean = true,
    showScrim: Boolean = true,
    scrimAlpha: Float = 0.5f,
    maxHeightFraction: Float = 0.9f,
    containerColor: BottomSheetBackgroundColor = BottomSheetBackgroundColor.DEFAULT,
    content: @Composable (PaddingValues) -> Unit = {},
) {
    // Click and drag callbacks are not suspend functions. The state's suspend functions are
    // launched in this scope, which is cancelled when the scaffold leaves the composition.
    val scope = rememberCoroutineScope()
    // BoxWithConstraints exposes maxHeight, which the sheet's size is derived from.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Empty PaddingValues are passed, so the content gets no inset for the sheet.
        content(PaddingValues())
        // For example, maxHeight 800dp with the default 0.9 gives a 720dp sheet at full fraction.
        val maxSheetHeight = maxHeight * maxHeightFraction
        // The pixel size converts drag deltas into fractions. The floor of 1px prevents a division
        // by zero when the box has no height.
        val maxSheetPx = with(LocalDensity.current) { maxSheetHeight.toPx() }.coerceAtLeast(1f)
        // The scrim is tied to targetValue, not fraction. It disappears as soon as a hide starts,
        // before the sheet finishes animating down.
        if (showScrim && state.targetValue != YSBottomSheetHeight.Hidden) {
            // The scrim color's alpha is replaced by 0.6 × scrimAlpha, so the default 0.5 gives
            // 0.3. The clickable has no ripple. A tap anywhere on the scrim hides the sheet.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(YellowstoneTheme.colors.backgroundScrim.copy(alpha = 0.6f * scrimAlpha))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { scope.launch { state.hide() } }
            )
        }
        // Compose reports downward drags as positive, so the delta is negated to make a downward
        // drag shrink the sheet. For example, a 72px drag down on a 720px sheet calls
        // dragBy(-0.1).
        val dragState = rememberDraggableState { delta ->
            scope.launch { state.dragBy(-delta / maxSheetPx) }
        }
        // The fraction is clamped to 0..1 here, so the drawn height never goes past
        // maxSheetHeight. Only the top corners are rounded.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(maxSheetHeight * state.fraction.coerceIn(0f, 1f))
                .clip(RoundedCornerShape(topStart = YellowstoneTheme.radii.radius200, topEnd = YellowstoneTheme.radii.radius200))
                .background(containerColor.color())
        ) {
            // Only this inner column (handle, header and peek) receives drags, so scrolling inside
            // sheetContent does not move the sheet. The enabled flag is read from the state at
            // each recomposition.
            Column(
                Modifier
                    .fillMaxWidth()
                    .draggable(
                        state = dragState,
                        orientation = Orientation.Vertical,
                        enabled = state.isDragGesturesEnabled(),
                        onDragStopped = { state.settle() },
                    )
            ) {
                // The handle is a 4dp-tall bar, centered and padded vertically.
                if (showDragHandle) {
                    Box(
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(vertical = YellowstoneTheme.spacing.spacing100)
                            .size(width = YellowstoneTheme.sizing.sizing400, height = 4.dp)
                            .clip(RoundedCornerShape(YellowstoneTheme.radii.radiusExtreme))
                            .background(YellowstoneTheme.colors.strokePrimary)
                    )
                }
                // The header and the peek content are part of the draggable area.
                sheetHeader?.invoke()
                peekContent?.invoke()
            }
            // The content receives the height the sheet is heading to. During an animation this is
            // the destination, not the height currently shown.
            CompositionLocalProvider(LocalYSBottomSheetHeight provides state.targetValue) {
                sheetContent()
            }
        }
    }
}
