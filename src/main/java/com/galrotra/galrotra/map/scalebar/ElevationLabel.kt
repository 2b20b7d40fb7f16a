/*
 * Shows an elevation reading as white text with a black outline by stacking two matching Text
 * composables in a Box. The first draws only a black 3-pixel stroke with rounded joins, and the
 * second fills the glyphs in white on top. Both layers read one string, computed from the
 * elevation and unit system.
 */
package com.galrotra.galrotra.map.scalebar

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.tracks.fieldformatters.FormattedGain

/**
 * Displays elevation information for the section of the map contained within the scalebar.
 *
 * The elevation text is shown in white with a black outline.
 * If [elevationFeet] is null, an "unknown elevation" string is shown instead.
 */

@Composable
internal fun ElevationLabel(
    elevationFeet: Double?,
    unitSystem: UnitSystem,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The string is keyed on both inputs, so changing the elevation or the unit system rebuilds
    // it.
    val elevationText = remember(elevationFeet, unitSystem) {
        derivedStateOf {
            // A null elevation shows only the unknown-elevation string, without the label suffix.
            if (elevationFeet == null) {
                context.getString(R.string.elevation_unknown)
            } else {
                // Formats the elevation with FormattedGain for the given unit system, then appends
                // a space and the elevation label resource.
                val feetString = FormattedGain(elevationFeet, 0, unitSystem).format(context)
                feetString + " " + context.getString(R.string.overmap_elevation_label)
            }
        }
    }

    // Both Text children use the same size, weight, spacing, line height and disabled font
    // padding, so the stroke and fill glyphs line up exactly; only the outline layer carries the
    // test tag.
    Box(modifier = modifier) {
        // Outline text (black), drawn behind
        Text(
            text = elevationText.value,
            color = Color.Black,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            lineHeight = 16.sp,
            style = TextStyle.Default.copy(
                drawStyle = Stroke(
                    width = 3f,
                    join = StrokeJoin.Round
                ),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            modifier = Modifier.testTag("elevationLabel")
        )

        // Fill text (white), drawn on top
        Text(
            text = elevationText.value,
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            lineHeight = 16.sp,
            style = TextStyle.Default.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}
