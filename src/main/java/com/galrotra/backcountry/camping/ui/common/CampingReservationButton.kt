/*
 * Adds an optional reservation button to a lazy list. When a URL is present, it emits one item
 * holding a spacer and a full-width primary button with an open-in-new icon. The button is
 * disabled while offline and passes the URL to the caller's click callback.
 */
package com.galrotra.backcountry.camping.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource

import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

fun LazyListScope.campingReservationButton(
    url: String?,
    isOnline: Boolean,
    onReservationUrlClicked: (String) -> Unit
) {
    // A null URL adds no item at all, so the list shows neither a gap nor a button.
    if (url != null) {
        item {
            Spacer(modifier = Modifier.size(size = YellowstoneTheme.spacing.spacing300))
            // The click lambda is remembered against both the callback and the URL, so it is
            // rebuilt only when either one changes. Inside it, url is already smart-cast to String
            // by the null check above.
            YSButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200),
                icon = YSIconContent(
                    painter = rememberVectorPainter(image = Icons.AutoMirrored.Filled.OpenInNew),
                    contentDescription = stringResource(id = R.string.reservations_and_information_description),
                ),
                text = stringResource(id = R.string.reservations_and_information_title),
                state = if (isOnline) YSButtonState.ENABLED else YSButtonState.DISABLED,
                onClick = remember(onReservationUrlClicked, url) {
                    { onReservationUrlClicked(url) }
                }
            )
        }
    }
}
