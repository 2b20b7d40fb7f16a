package com.galrotra.galrotra.markups.waypoints

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.galrotra.galrotra.R

/** One icon of the waypoint type grids: the icon over its name, ringed when it is the waypoint's. */
@Composable
fun WaypointIcon(
    @DrawableRes iconResource: Int,
    @StringRes labelResource: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current
        // Drawn from the drawable itself: the waypoint icons are drawables of any kind (not only vectors).
        val icon = remember(iconResource) {
            ContextCompat.getDrawable(context, iconResource)?.toBitmap(ICON_SIZE_PX, ICON_SIZE_PX)?.asImageBitmap()
        }
        icon?.let {
            Image(
                bitmap = it,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .border(BorderStroke(2.dp, if (selected) Color.Black else Color.Transparent), CircleShape)
                    .padding(4.dp),
            )
        }
        Text(text = stringResource(labelResource), fontSize = 11.sp, maxLines = 2)
    }
}

/** The last entry of the recent icons: shows or hides the grid of all icons. */
@Composable
fun ExpandWaypointIconSelection(
    expanded: Boolean,
    onClick: () -> Unit,
) {
    Text(
        text = stringResource(if (expanded) R.string.wpscreen_fewer_types else R.string.wpscreen_more_types),
        modifier = Modifier.clickable(onClick = onClick).padding(12.dp),
    )
}

private const val ICON_SIZE_PX = 96
