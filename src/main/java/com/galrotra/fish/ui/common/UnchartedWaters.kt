/*
 * Draws a placeholder screen from an UnchartedWatersSpec. It shows a title, a circular cropped map
 * image, a subtitle and, only when the spec has one, a primary button. The spec is read directly
 * on each composition, and no state is kept here.
 */
package com.galrotra.fish.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galrotra.fish.ui.R
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun UnchartedWaters(
    spec: UnchartedWatersSpec,
) {
    // Horizontal padding keeps the text away from the screen edges, and the children stack from
    // the top, centred horizontally.
    Column(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = spec.title,
            modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing200),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3
        )

        // The image is decorative, so contentDescription is null. Crop scaling fills the 150 dp
        // circle without letterboxing.
        Image(
            painter = painterResource(id = R.drawable.fish_topo_map),
            contentDescription = null,
            modifier = Modifier
                .size(150.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        // The subtitle gets more vertical padding (spacing300) than the title (spacing200).
        Text(
            text = spec.subtitle,
            modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing300),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1
        )

        // When buttonSpec is null, no button is drawn and only the title, image and subtitle
        // remain.
        spec.buttonSpec?.run {
            YSButtonPrimary(
                text = this.text,
                onClick = this.onClick
            )
        }
    }
}
