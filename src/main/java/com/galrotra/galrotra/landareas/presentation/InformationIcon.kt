/*
 * Draws the information icon in the given color. Its content description is null, so accessibility
 * services treat it as decorative.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.galrotra.galrotra.R

@Composable
fun InformationIcon(iconColor: Color) {
    Icon(
        painter = painterResource(R.drawable.ic_information_subtract),
        contentDescription = null,
        tint = iconColor
    )
}
