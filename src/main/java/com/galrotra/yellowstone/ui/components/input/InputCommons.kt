/*
 * Supplies the shared styling for outlined text inputs: label and text typography, a rounded box
 * shape, and a full color set for OutlinedTextField. Every getter is @Composable and reads
 * YellowstoneTheme tokens each time it is called, so it must be called from composition. Nothing
 * is cached.
 */
package com.galrotra.yellowstone.ui.components.input

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal object InputCommons {
    /**
     * A non-blank label, or labelChunks set to true, selects textMetadata1; otherwise textBody1 is
     * used, and a null labelChunks counts as false. Example: label "Name" with labelChunks null
     * gives textMetadata1, while label "  " with labelChunks false gives textBody1.
     */
    @Composable
    fun getLabelStyle(label: String?, labelChunks: Boolean?) =
        if (label.isNullOrBlank()
                .not() || labelChunks == true
        ) YellowstoneTheme.typography.textMetadata1
        else YellowstoneTheme.typography.textBody1

    /**
     * This is the same textBody1 that getLabelStyle falls back to, so a label with no text matches
     * the input text style.
     */
    @Composable
    fun getTextStyle() = YellowstoneTheme.typography.textBody1

    @Composable
    fun getInputBoxShape(): RoundedCornerShape = RoundedCornerShape(YellowstoneTheme.radii.radius100)

    /**
     * The border is strokePrimary whether the field is focused or not. Focus shows instead through
     * the container, which is full surfaceBase when focused and 70% alpha when unfocused, and
     * through the text, which is textPrimary when focused and textTertiary when unfocused. Colors
     * not passed here, such as leading icon colors, keep the OutlinedTextFieldDefaults values.
     */
    @Composable
    fun getInputColors() = OutlinedTextFieldDefaults.colors(
        selectionColors = TextSelectionColors(
            handleColor = YellowstoneTheme.colors.brandPrimary,
            backgroundColor = YellowstoneTheme.colors.brandPrimary
        ),
        cursorColor = YellowstoneTheme.colors.textPrimary,
        errorCursorColor = YellowstoneTheme.colors.textMessageError,
        unfocusedSupportingTextColor = YellowstoneTheme.colors.textSecondary,
        focusedSupportingTextColor = YellowstoneTheme.colors.textSecondary,
        errorSupportingTextColor = YellowstoneTheme.colors.textMessageError,
        disabledSupportingTextColor = YellowstoneTheme.colors.textDisabled,
        disabledPlaceholderColor = YellowstoneTheme.colors.textDisabled,
        focusedPlaceholderColor = YellowstoneTheme.colors.textPrimary,
        unfocusedPlaceholderColor = YellowstoneTheme.colors.textPrimary,
        errorPlaceholderColor = YellowstoneTheme.colors.textMessageError,
        unfocusedTrailingIconColor = YellowstoneTheme.colors.iconDisabled,
        focusedTrailingIconColor = YellowstoneTheme.colors.iconPrimary,
        errorTrailingIconColor = YellowstoneTheme.colors.iconMessageError,
        focusedLabelColor = YellowstoneTheme.colors.textTertiary,
        unfocusedLabelColor = YellowstoneTheme.colors.textTertiary,
        errorLabelColor = YellowstoneTheme.colors.textMessageError,
        disabledLabelColor = YellowstoneTheme.colors.textDisabled,
        focusedTextColor = YellowstoneTheme.colors.textPrimary,
        disabledTextColor = YellowstoneTheme.colors.textDisabled,
        unfocusedTextColor = YellowstoneTheme.colors.textTertiary,
        errorTextColor = YellowstoneTheme.colors.textMessageError,
        focusedContainerColor = YellowstoneTheme.colors.surfaceBase,
        unfocusedContainerColor = YellowstoneTheme.colors.surfaceBase.copy(alpha = 0.7f),
        errorContainerColor = YellowstoneTheme.colors.surfaceMessageError,
        disabledContainerColor = YellowstoneTheme.colors.surfaceBase,
        focusedBorderColor = YellowstoneTheme.colors.strokePrimary,
        unfocusedBorderColor = YellowstoneTheme.colors.strokePrimary,
        errorBorderColor = YellowstoneTheme.colors.strokeMessageError,
        disabledBorderColor = YellowstoneTheme.colors.strokeDisabled,
    )
}
