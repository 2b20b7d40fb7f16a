package com.galrotra.backcountry.camping.ui.campground

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.R
import com.galrotra.backcountry.camping.ui.common.campingReservationButton
import com.galrotra.backcountry.camping.ui.common.runSelectCampground
import com.galrotra.backcountry.camping.ui.common.showCampgroundFocus
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The campground's overview: its name, then (while it loads) a progress circle or (when loading
 * failed) the error (offline: try again; otherwise [exitFlow]), its description, amenities, reservation and regulation notes,
 * campsites and the reservation button.
 */
@Composable
internal fun CampgroundOverviewScreen(
    viewModel: CampgroundOverviewViewModel,
    onReservationUrlClicked: (String) -> Unit,
    exitFlow: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val offline = state.offlineContent
    val online = state.onlineContent
    // The campground is marked and shown on the map once its place is known.
    LaunchedEffect(offline?.coordinates) {
        runSelectCampground(viewModel)
        showCampgroundFocus(viewModel)
    }
    LazyColumn {
        item { Heading(offline?.name.orEmpty(), YellowstoneTheme.typography.textTitle4) }
        item { Paragraph(stringResource(R.string.campground_content_type), YellowstoneTheme.typography.textMetadata1) }
        when {
            state.isLoading && offline == null -> item { ONXProgressCircle() }
            state.hasError && offline == null -> item {
                CommonErrorCta(isOffline = !state.isOnline, onClick = if (state.isOnline) exitFlow else viewModel::retryLoadingCampground)
            }
        }
        offline?.description?.let { description -> item { Paragraph(description) } }
        if (!offline?.amenities.isNullOrEmpty()) {
            item { Heading(stringResource(R.string.campground_amenities_title)) }
            items(offline!!.amenities) { amenity -> Paragraph(amenity) }
        }
        online?.reservationInfo?.let { info -> item { Paragraph(info) } }
        online?.regulationsOverview?.let { regulations ->
            item { Heading(stringResource(R.string.campground_regulations_title)) }
            item { Paragraph(regulations) }
        }
        if (online != null) {
            item { Heading(stringResource(R.string.campground_campsites_title)) }
            if (online.campsites.isEmpty()) {
                item { CampgroundNoCampsitesDisplay() }
            } else {
                items(online.campsites, key = { it.id }) { campsite -> Paragraph(campsite.name) }
            }
        }
        campingReservationButton(offline?.reservationURL, state.isOnline, onReservationUrlClicked)
        item { Spacer(Modifier.size(YellowstoneTheme.spacing.spacing400)) }
    }
}

@Composable
private fun Heading(text: String, style: androidx.compose.ui.text.TextStyle = YellowstoneTheme.typography.textSubtitle2) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
        color = YellowstoneTheme.colors.textPrimary,
        style = style,
    )
}

@Composable
private fun Paragraph(text: String, style: androidx.compose.ui.text.TextStyle = YellowstoneTheme.typography.textBody2) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = style,
    )
}
