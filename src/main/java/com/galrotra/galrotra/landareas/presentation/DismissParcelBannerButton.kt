/*
 * Draws a small close icon button that calls hidePublicLandToast on the create/edit view model
 * when tapped. The caller chooses the icon tint. The button supplies its own accessibility label,
 * and the icon is sized to 16 dp.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.R
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel

@Composable
fun DismissParcelBannerButton(
    viewModel: LandAreasCreateEditViewModel,
    iconTint: Color
) {
    // Passed as a method reference, so each tap calls hidePublicLandToast directly with no wrapper
    // lambda.
    IconButton(onClick = viewModel::hidePublicLandToast) {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.land_area_select_parcel_dismiss_banner),
            modifier = Modifier.size(16.dp),
            tint = iconTint,
        )
    }
}
