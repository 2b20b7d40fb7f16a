/*
 * Lays out the elite benefits header from top to bottom: a full-width image with no content
 * description, the title, the body, and then the optional tappable row. The title and body are
 * string resource ids and the image is a drawable id, all resolved during composition.
 */
package com.galrotra.galrotra.elitebenefits.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R

/**
 * The elite benefits header: its photo, title and text, and (where [showHRT]) a Hunt Research Tool row that
 * tells [listener] when tapped.
 */
@Composable
fun BenefitItemsHeader(
    headerContent: HeaderContentDisplay,
    listener: EliteBenefitsHeaderClickListener,
    showHRT: Boolean,
) {
    Column(Modifier.fillMaxWidth()) {
        Image(painterResource(headerContent.headerImage), null, Modifier.fillMaxWidth())
        Text(stringResource(headerContent.titleId), Modifier.padding(16.dp))
        Text(stringResource(headerContent.headerBody), Modifier.padding(horizontal = 16.dp))
        if (showHRT) {
            // The whole row is tappable; clickable comes before padding in the chain, so taps on
            // the padding also count.
            Row(
                Modifier.fillMaxWidth().clickable { listener.onHRTClicked() }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                eliteBenefitsHeaderIcon()
                // weight(1f) gives the text all the remaining width, which keeps the trailing
                // external-link icon at the end of the row.
                Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                    Text(stringResource(R.string.main_hrt_title))
                    Text(stringResource(R.string.main_hrt_body))
                }
                eliteBenefitsHeaderExternalIcon()
            }
        }
    }
}
