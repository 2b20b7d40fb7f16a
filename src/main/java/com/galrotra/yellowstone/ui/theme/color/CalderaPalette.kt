/*
 * Builds every color token of one palette from three inputs: a dark flag and two brand colors.
 * Neutrals come from pick, which chooses between a light and a dark constant. Status colors and
 * the constant tokens are the same in both modes. Message and education surfaces are tinted copies
 * of the status colors, with a stronger alpha in dark mode. Many tokens simply alias these shared
 * values or earlier tokens, so changing one base value changes every token built on it.
 */
package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * The one [YellowstonePalette] implementation: a light or dark set of neutrals with the two brand
 * colors of a vertical. Every token is derived from [dark], [brand] and [brandAlt].
 */
class CalderaPalette(
    private val dark: Boolean,
    private val brand: Color,
    private val brandAlt: Color,
) : YellowstonePalette {

    /**
     * Colors are packed ARGB longs. The constructor's dark flag is read through this because the
     * parameter named dark shadows it.
     */
    private fun pick(light: Long, dark: Long) = Color(if (this.dark) dark else light)

    /**
     * ink and paper hold the same two values in opposite modes. Tokens that need to contrast with
     * the page use one, and "reverse" tokens use the other.
     */
    private val ink = pick(0xFF222222, 0xFFFFFFFF)
    private val paper = pick(0xFFFFFFFF, 0xFF222222)
    private val muted = pick(0xFF555555, 0xFFBDBDBD)
    /**
     * faint has the same value in both modes.
     */
    private val faint = pick(0xFF8B8B8B, 0xFF8B8B8B)
    private val disabled = pick(0xFFA5A5A5, 0xFF777777)
    /**
     * The four status colors do not depend on dark, so messages, alerts and controls keep their
     * hue in either mode.
     */
    private val info = Color(0xFF087AFF)
    private val success = Color(0xFF3E8A00)
    private val warning = Color(0xFFF5A623)
    private val error = Color(0xFFDB0000)
    /**
     * Only the alpha is changed. For example, the info tint keeps its RGB and gets alpha 0.12 in
     * light mode or 0.24 in dark mode.
     */
    private fun tint(color: Color) = color.copy(alpha = if (dark) 0.24f else 0.12f)

    /**
     * Declared properties are initialized in source order. Every alias below refers to a value
     * declared above it, and moving an alias above its source would make it read an uninitialized
     * value.
     */
    override val backgroundPrimary = pick(0xFFF5F5F5, 0xFF1A1A1A)
    override val backgroundSecondary = pick(0xFFE2E2E2, 0xFF2C2C2C)
    override val backgroundScrim = Color(0x99000000)

    override val dividerPrimary = pick(0xFFBDBDBD, 0xFF555555)
    override val dividerSecondary = pick(0xFFE2E2E2, 0xFF464646)
    override val dividerTertiary = pick(0xFFF5F5F5, 0xFF333333)
    override val dividerBase = pick(0xFFE2E2E2, 0xFF333333)

    /**
     * The base surface is the paper color: the opposite of text and icons in each mode.
     */
    override val surfaceBase = paper
    override val surfacePrimary = pick(0xFFF5F5F5, 0xFF2C2C2C)
    override val surfaceSecondary = pick(0xFFE2E2E2, 0xFF333333)
    override val surfaceTertiary = pick(0xFFBDBDBD, 0xFF464646)
    override val surfaceInset = pick(0xFFEEEEEE, 0xFF1A1A1A)
    override val surfaceDisabled = pick(0xFFE2E2E2, 0xFF333333)
    /**
     * Reverse surfaces and text use the swapped base colors, so they stand out from the normal
     * surface.
     */
    override val surfaceReverse = ink
    /**
     * Constant tokens are fixed literals that do not switch with the mode. They are meant for
     * content on a fixed-color fill, such as the brand color.
     */
    override val surfaceConstantPrimary = Color(0xFF222222)
    override val surfaceConstantSecondary = Color(0xFFFFFFFF)

    /**
     * Message surfaces are the translucent tints of the status colors, while the matching text,
     * stroke and icon tokens below use the full status colors.
     */
    override val surfaceMessageInfo = tint(info)
    override val surfaceMessageSuccess = tint(success)
    override val surfaceMessageWarning = tint(warning)
    override val surfaceMessageError = tint(error)

    /**
     * Primary text, primary icons and most secondary button text share ink.
     */
    override val textPrimary = ink
    override val textSecondary = muted
    override val textTertiary = faint
    override val textDim = pick(0xFF777777, 0xFFA5A5A5)
    override val textReverse = paper
    override val textDisabled = disabled
    override val textConstantPrimary = Color(0xFFFFFFFF)
    override val textConstantSecondary = Color(0xFF222222)
    override val textLink = info

    /**
     * Tag text is ink in both the primary and secondary variants, and education tags use the info
     * color.
     */
    override val tagTextPrimary = ink
    override val tagTextSecondary = ink
    override val tagTextEducation = info

    override val textMessageInfo = info
    override val textMessageSuccess = success
    override val textMessageWarning = warning
    override val textMessageError = error

    override val iconPrimary = ink
    override val iconSecondary = muted
    override val iconDisabled = disabled
    override val iconReverse = paper
    override val iconConstantPrimary = Color(0xFFFFFFFF)
    override val iconConstantSecondary = Color(0xFF222222)
    override val iconTwotonePrimary = brand

    override val tagIconPrimary = ink

    /**
     * The tag surfaces alias the surface tokens. This works only because those tokens are already
     * initialized above.
     */
    override val tagSurfacePrimary = surfaceSecondary
    override val tagSurfaceSecondary = surfacePrimary
    override val tagSurfaceEducation = tint(info)
    /**
     * The difficulty tag surfaces are fixed literals, the same in both modes.
     */
    override val tagSurfaceEasy = Color(0xFF65B604)
    override val tagSurfaceModerate = Color(0xFF087AFF)
    override val tagSurfaceHard = Color(0xFF222222)

    /**
     * The stroke tokens are neutral picks. Disabled strokes share the disabled text color.
     */
    override val strokeBase = pick(0xFFE2E2E2, 0xFF464646)
    override val strokePrimary = pick(0xFFBDBDBD, 0xFF777777)
    override val strokeSecondary = pick(0xFF8B8B8B, 0xFFA5A5A5)
    override val strokeReverse = paper
    override val strokeDisabled = disabled

    override val strokeMessageInfo = info
    override val strokeMessageSuccess = success
    override val strokeMessageWarning = warning
    override val strokeMessageError = error

    /**
     * brandPrimary and brandSecondary are the constructor's two brand colors, and the button,
     * switch and control tokens below reuse them.
     */
    override val brandPrimary = brand
    override val brandSecondary = brandAlt

    override val alertSuccess = success
    override val alertWarning = warning
    override val alertError = error

    /**
     * The primary button is the brand color at rest and the alternate brand color when active.
     */
    override val buttonSurfacePrimaryRest = brand
    override val buttonSurfacePrimaryActive = brandAlt
    /**
     * Every disabled button surface aliases surfaceDisabled, so they all change together.
     */
    override val buttonSurfacePrimaryDisabled = surfaceDisabled
    override val buttonSurfaceSecondaryRest = surfacePrimary
    override val buttonSurfaceSecondaryActive = surfaceSecondary
    override val buttonSurfaceSecondaryDisabled = surfaceDisabled
    /**
     * This token is a mode-dependent pick that does not share the surfaceDisabled value.
     */
    override val buttonSurfaceSecondaryReverseDisabled = pick(0xFF333333, 0xFFE2E2E2)
    override val buttonSurfaceDangerRest = error
    override val buttonSurfaceDangerDisabled = surfaceDisabled
    override val buttonSurfaceFloatingRest = paper
    override val buttonSurfaceFloatingDisabled = surfaceDisabled

    /**
     * Primary and danger button text is a fixed literal, since it sits on the brand or error fill
     * in both modes.
     */
    override val buttonTextPrimaryRest = Color(0xFFFFFFFF)
    override val buttonTextPrimaryActive = Color(0xFFFFFFFF)
    override val buttonTextPrimaryDisabled = disabled
    override val buttonTextSecondaryRest = ink
    override val buttonTextSecondaryActive = ink
    override val buttonTextSecondaryDisabled = disabled
    override val buttonTextDanger = Color(0xFFFFFFFF)
    override val buttonTextDangerDisabled = disabled
    override val buttonTextGhost = ink
    override val buttonTextGhostDisabled = disabled
    override val buttonTextFloating = ink
    override val buttonTextFloatingDisabled = disabled

    /**
     * The active primary button's stroke matches its active fill.
     */
    override val buttonStrokePrimaryActive = brandAlt
    override val buttonStrokeSecondaryOutlineRest = strokePrimary

    override val buttonIconSecondary = ink
    override val buttonIconSecondaryDisabled = disabled
    override val buttonIconGhost = ink
    override val buttonIconGhostReverse = paper

    override val iconMessageInfo = info
    override val iconMessageSuccess = success
    override val iconMessageWarning = warning
    override val iconMessageError = error

    override val snackbarIconError = error

    /**
     * Control colors map default, pause and stop to the brand, warning and error colors.
     */
    override val controlsDefault = brand
    override val controlsPause = warning
    override val controlsStop = error

    /**
     * The switch's on-track uses the brand color, and hover uses the alternate brand. The
     * off-tracks are neutral picks, and the knobs are fixed literals.
     */
    override val controlsSwitchRestOnTrack = brand
    override val controlsSwitchRestOnKnob = Color(0xFFFFFFFF)
    override val controlsSwitchRestOffTrack = pick(0xFFBDBDBD, 0xFF555555)
    override val controlsSwitchRestOffKnob = Color(0xFFFFFFFF)
    override val controlsSwitchHoverOnTrack = brandAlt
    override val controlsSwitchHoverOffTrack = pick(0xFFA5A5A5, 0xFF777777)
    override val controlsSwitchHoverOffKnob = Color(0xFFF5F5F5)
}
