/*
 * Declares the design system's named color roles as abstract Compose Color properties, grouped by
 * where they apply: backgrounds, dividers, surfaces, text, icons, tags, strokes, brand, alerts,
 * buttons and controls. Each implementation supplies one value per role. LocalColors in this
 * package carries a YellowstonePalette through the composition, so changing the provided instance
 * changes the color every reader receives.
 */
package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Centralized color palette for the Yellowstone design system.
 *
 * This interface represents the complete set of colors used across the app.
 * No hardcoded Colors should be used in the composable functions.
 */
interface YellowstonePalette {

    // -----------------------------------------------
    // --- Background
    // -----------------------------------------------

    val backgroundPrimary: Color
    /**
     * Every member is an abstract val with no default, so adding one here forces each
     * implementation, including the one returned by DefaultColors.dark, to override it before the
     * code compiles.
     */
    val backgroundSecondary: Color
    val backgroundScrim: Color

    // -----------------------------------------------
    // --- Divider
    // -----------------------------------------------

    val dividerPrimary: Color
    /**
     * Declaration order has no effect on behaviour: dividerBase comes last here, while surfaceBase
     * and strokeBase lead their groups.
     */
    val dividerSecondary: Color
    val dividerTertiary: Color
    val dividerBase: Color


    // -----------------------------------------------
    // --- Surface
    // -----------------------------------------------

    val surfaceBase: Color
    /**
     * The Constant pairs are separate properties, so a palette may give them values unrelated to
     * surfacePrimary and surfaceSecondary.
     */
    val surfacePrimary: Color
    val surfaceSecondary: Color
    val surfaceTertiary: Color
    val surfaceInset: Color
    val surfaceDisabled: Color
    val surfaceReverse: Color
    val surfaceConstantPrimary: Color
    val surfaceConstantSecondary: Color

    // -----------------------------------------------
    // --- Surface Messages
    // -----------------------------------------------

    val surfaceMessageInfo: Color
    /**
     * The message kinds info, success, warning and error recur with the same suffixes across the
     * surface, text, stroke and icon groups, so a component can choose all roles for one message
     * kind by name.
     */
    val surfaceMessageSuccess: Color
    val surfaceMessageWarning: Color
    val surfaceMessageError: Color

    // -----------------------------------------------
    // --- Text
    // -----------------------------------------------

    val textPrimary: Color
    val textSecondary: Color
    val textTertiary: Color
    val textDim: Color
    val textReverse: Color
    val textDisabled: Color
    val textConstantPrimary: Color
    val textConstantSecondary: Color
    val textLink: Color

    // -----------------------------------------------
    //  --- Tag Text
    // -----------------------------------------------

    val tagTextPrimary: Color
    /**
     * Tag text has an Education role but no Easy, Moderate or Hard counterparts; those exist only
     * among tag surfaces.
     */
    val tagTextSecondary: Color
    val tagTextEducation: Color

    // -----------------------------------------------
    //  --- Text Messages
    // -----------------------------------------------

    val textMessageInfo: Color
    val textMessageSuccess: Color
    val textMessageWarning: Color
    val textMessageError: Color

    // -----------------------------------------------
    // --- Icon
    // -----------------------------------------------

    val iconPrimary: Color
    /**
     * iconTwotonePrimary is the only two-tone role; no secondary two-tone value is declared.
     */
    val iconSecondary: Color
    val iconDisabled: Color
    val iconReverse: Color
    val iconConstantPrimary: Color
    val iconConstantSecondary: Color
    val iconTwotonePrimary: Color


    // -----------------------------------------------
    // --- Tag Icon
    // -----------------------------------------------

    val tagIconPrimary: Color

    // -----------------------------------------------
    // --- Tag Surface
    // -----------------------------------------------

    val tagSurfacePrimary: Color
    /**
     * Tag surfaces add Easy, Moderate and Hard levels next to the Primary, Secondary and Education
     * roles they share with tag text.
     */
    val tagSurfaceSecondary: Color
    val tagSurfaceEducation: Color
    val tagSurfaceEasy: Color
    val tagSurfaceModerate: Color
    val tagSurfaceHard: Color

    // -----------------------------------------------
    // --- Stroke
    // -----------------------------------------------

    val strokeBase: Color
    val strokePrimary: Color
    val strokeSecondary: Color
    val strokeReverse: Color
    val strokeDisabled: Color

    // -----------------------------------------------
    // --- Stroke Messages
    // -----------------------------------------------

    val strokeMessageInfo: Color
    val strokeMessageSuccess: Color
    val strokeMessageWarning: Color
    val strokeMessageError: Color

    // -----------------------------------------------
    // --- Brand
    // -----------------------------------------------

    val brandPrimary: Color
    val brandSecondary: Color


    // -----------------------------------------------
    // --- Alerts
    // -----------------------------------------------

    val alertSuccess: Color
    /**
     * Alerts declare success, warning and error but no info, unlike the message groups.
     */
    val alertWarning: Color
    val alertError: Color

    // -----------------------------------------------
    // --- Buttons - Surfaces
    // -----------------------------------------------

    val buttonSurfacePrimaryRest: Color
    /**
     * Button roles are named by kind, then state: Primary and Secondary surfaces have Rest, Active
     * and Disabled, while Danger and Floating have only Rest and Disabled.
     */
    val buttonSurfacePrimaryActive: Color
    val buttonSurfacePrimaryDisabled: Color

    val buttonSurfaceSecondaryRest: Color
    val buttonSurfaceSecondaryActive: Color
    val buttonSurfaceSecondaryDisabled: Color
    /**
     * This is the only reverse button surface; there is no reverse rest or active value.
     */
    val buttonSurfaceSecondaryReverseDisabled: Color

    val buttonSurfaceDangerRest: Color
    val buttonSurfaceDangerDisabled: Color

    val buttonSurfaceFloatingRest: Color
    val buttonSurfaceFloatingDisabled: Color

    // -----------------------------------------------
    // --- Buttons - Text
    // -----------------------------------------------

    val buttonTextPrimaryRest: Color
    /**
     * Primary and Secondary text follow the surface states, while Danger, Ghost and Floating text
     * each use an unsuffixed role plus a Disabled one.
     */
    val buttonTextPrimaryActive: Color
    val buttonTextPrimaryDisabled: Color

    val buttonTextSecondaryRest: Color
    val buttonTextSecondaryActive: Color
    val buttonTextSecondaryDisabled: Color

    val buttonTextDanger: Color
    val buttonTextDangerDisabled: Color

    val buttonTextGhost: Color
    val buttonTextGhostDisabled: Color

    val buttonTextFloating: Color
    val buttonTextFloatingDisabled: Color

    // -----------------------------------------------
    // --- Buttons - Strokes
    // -----------------------------------------------

    val buttonStrokePrimaryActive: Color
    /**
     * Only these two stroke roles exist for buttons, so other button kinds and states have no
     * dedicated outline color in the palette.
     */
    val buttonStrokeSecondaryOutlineRest: Color

    // -----------------------------------------------
    // --- Buttons - Icons
    // -----------------------------------------------

    val buttonIconSecondary: Color
    /**
     * Secondary and ghost are the only button kinds with icon roles; ghost has a reverse variant
     * but no disabled one.
     */
    val buttonIconSecondaryDisabled: Color
    val buttonIconGhost: Color
    val buttonIconGhostReverse: Color

    // -----------------------------------------------
    // --- Alert Icon
    // -----------------------------------------------

    val iconMessageInfo: Color
    /**
     * These message icons sit apart from the Icon group but use the same info, success, warning
     * and error suffixes as the other message roles.
     */
    val iconMessageSuccess: Color
    val iconMessageWarning: Color
    val iconMessageError: Color

    // -----------------------------------------------
    // --- Snackbar Icon
    // -----------------------------------------------

    val snackbarIconError: Color

    // -----------------------------------------------
    // --- Controls
    // -----------------------------------------------

    val controlsDefault: Color
    val controlsPause: Color
    val controlsStop: Color

    // -----------------------------------------------
    // --- Controls Switch
    // -----------------------------------------------

    val controlsSwitchRestOnTrack: Color
    /**
     * Switch roles are keyed by state (Rest or Hover), on or off, and part (track or knob): Rest
     * declares all four combinations, while Hover has no on-knob role.
     */
    val controlsSwitchRestOnKnob: Color
    val controlsSwitchRestOffTrack: Color
    val controlsSwitchRestOffKnob: Color
    val controlsSwitchHoverOnTrack: Color
    val controlsSwitchHoverOffTrack: Color
    val controlsSwitchHoverOffKnob: Color
}
