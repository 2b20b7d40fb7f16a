package com.galrotra.backcountry.ski.ui.custom.tile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R

/** A ski route's CES (steepness and exposure) rating tile; a locked tile hides the rating. A tap opens what CES means. */
@Composable
fun CesTile(cesRating: Int, showLock: Boolean, onAboutCesClicked: () -> Unit) {
    Column(modifier = Modifier.clickable(onClick = onAboutCesClicked)) {
        Text(stringResource(R.string.ski_ces_title))
        Text(if (showLock) stringResource(R.string.ski_ces_locked) else cesRating.toString())
    }
}
