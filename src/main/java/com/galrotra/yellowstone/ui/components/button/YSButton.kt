/*
 * Builds the Yellowstone button family on top of the Material3 Button. Each public variant picks a
 * YSButtonColors set from the theme and passes everything else to the private YSButton. YSButton
 * turns size, style, state and icon into the Material button's modifier, colours and content. Only
 * ENABLED makes the button clickable, and LOADING also swaps the icon and label for a spinner.
 */
package com.galrotra.yellowstone.ui.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** Whether a button can be pressed, is greyed out, or shows a spinner in place of its label. */
enum class YSButtonState { ENABLED, DISABLED, LOADING }

/** FULL buttons stretch to the width they are given; INLINE buttons wrap their content. */
enum class YSButtonStyle { FULL, INLINE }

/** Minimum height of a button. */
enum class YSButtonSize(val minHeight: Dp) {
    /**
     * SMALL also switches the label to textButton2; MED and LARGE use textButton1.
     */
    SMALL(36.dp),
    MED(44.dp),
    LARGE(48.dp),
}

/** An icon drawn before a button's label. */
data class YSIconContent(
    val painter: Painter,
    val contentDescription: String?,
)

/**
 * The colour set YSButton needs. A null border draws no outline.
 */
private class YSButtonColors(
    val container: Color,
    val content: Color,
    val disabledContainer: Color,
    val disabledContent: Color,
    val border: Color? = null,
)

/**
 * Only the public variants call this, each with its own colour set.
 */
@Composable
private fun YSButton(
    text: String,
    onClick: () -> Unit,
    colors: YSButtonColors,
    modifier: Modifier,
    size: YSButtonSize,
    style: YSButtonStyle,
    state: YSButtonState,
    icon: YSIconContent?,
    contentDescription: String?,
) {
    /**
     * LOADING counts as not enabled, so taps are ignored and the disabled colours apply while the
     * spinner shows.
     */
    val enabled = state == YSButtonState.ENABLED
    /**
     * heightIn sets only a minimum, so a taller label can grow the button. FULL also fills the
     * width. A non-null contentDescription sets the button's semantics description; otherwise the
     * modifier passes through unchanged.
     */
    val sized = modifier
        .heightIn(min = size.minHeight)
        .let { if (style == YSButtonStyle.FULL) it.fillMaxWidth() else it }
        .let { m -> contentDescription?.let { d -> m.semantics { this.contentDescription = d } } ?: m }
    /**
     * The border is 1dp wide and drawn only when the colour set has one.
     */
    Button(
        onClick = onClick,
        modifier = sized,
        enabled = enabled,
        shape = RoundedCornerShape(YellowstoneTheme.radii.radiusExtreme),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.container,
            contentColor = colors.content,
            disabledContainerColor = colors.disabledContainer,
            disabledContentColor = colors.disabledContent,
        ),
        border = colors.border?.let { BorderStroke(1.dp, it) },
        contentPadding = PaddingValues(
            horizontal = YellowstoneTheme.spacing.spacing200,
            vertical = YellowstoneTheme.spacing.spacing50,
        ),
    ) {
        // The spinner uses disabledContent because a loading button shows the disabled container
        // behind it.
        if (state == YSButtonState.LOADING) {
            CircularProgressIndicator(
                modifier = Modifier.size(YellowstoneTheme.sizing.sizing250),
                color = colors.disabledContent,
                strokeWidth = 2.dp,
            )
        } else {
            // The icon comes before the label, separated by spacing100.
            Row(
                horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon's own contentDescription is used, separate from the button-level
                // contentDescription set in the modifier above.
                icon?.let {
                    Icon(
                        painter = it.painter,
                        contentDescription = it.contentDescription,
                        modifier = Modifier.size(YellowstoneTheme.sizing.sizing250),
                    )
                }
                // A single line with ellipsis, so a long label is cut off rather than adding
                // height.
                Text(
                    text = text,
                    style = if (size == YSButtonSize.SMALL) YellowstoneTheme.typography.textButton2
                    else YellowstoneTheme.typography.textButton1,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/** ## YSButtonPrimary: the filled brand-colored button for a screen's main action. */
@Composable
fun YSButtonPrimary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: YSButtonSize = YSButtonSize.LARGE,
    style: YSButtonStyle = YSButtonStyle.FULL,
    state: YSButtonState = YSButtonState.ENABLED,
    icon: YSIconContent? = null,
    contentDescription: String? = null,
) = with(YellowstoneTheme.colors) {
    // Primary passes no border.
    YSButton(
        text, onClick,
        YSButtonColors(
            buttonSurfacePrimaryRest, buttonTextPrimaryRest,
            buttonSurfacePrimaryDisabled, buttonTextPrimaryDisabled,
        ),
        modifier, size, style, state, icon, contentDescription,
    )
}

/** ## YSButtonSecondary: the outlined neutral button for secondary actions. */
@Composable
fun YSButtonSecondary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: YSButtonSize = YSButtonSize.LARGE,
    style: YSButtonStyle = YSButtonStyle.FULL,
    state: YSButtonState = YSButtonState.ENABLED,
    icon: YSIconContent? = null,
    contentDescription: String? = null,
) = with(YellowstoneTheme.colors) {
    // Secondary is the only variant that sets a border.
    YSButton(
        text, onClick,
        YSButtonColors(
            buttonSurfaceSecondaryRest, buttonTextSecondaryRest,
            buttonSurfaceSecondaryDisabled, buttonTextSecondaryDisabled,
            border = buttonStrokeSecondaryOutlineRest,
        ),
        modifier, size, style, state, icon, contentDescription,
    )
}

/** ## YSButtonGhost: a text-only button with no container. */
@Composable
fun YSButtonGhost(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: YSButtonSize = YSButtonSize.LARGE,
    style: YSButtonStyle = YSButtonStyle.FULL,
    state: YSButtonState = YSButtonState.ENABLED,
    icon: YSIconContent? = null,
    contentDescription: String? = null,
) = with(YellowstoneTheme.colors) {
    // The container is transparent whether enabled or not, so only the text colour changes when
    // disabled.
    YSButton(
        text, onClick,
        YSButtonColors(Color.Transparent, buttonTextGhost, Color.Transparent, buttonTextGhostDisabled),
        modifier, size, style, state, icon, contentDescription,
    )
}

/** ## YSButtonDanger: the filled red button for destructive actions. */
@Composable
fun YSButtonDanger(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: YSButtonSize = YSButtonSize.LARGE,
    style: YSButtonStyle = YSButtonStyle.FULL,
    state: YSButtonState = YSButtonState.ENABLED,
    icon: YSIconContent? = null,
    contentDescription: String? = null,
) = with(YellowstoneTheme.colors) {
    // Danger uses the same filled layout as Primary, with danger colours.
    YSButton(
        text, onClick,
        YSButtonColors(buttonSurfaceDangerRest, buttonTextDanger, buttonSurfaceDangerDisabled, buttonTextDangerDisabled),
        modifier, size, style, state, icon, contentDescription,
    )
}
