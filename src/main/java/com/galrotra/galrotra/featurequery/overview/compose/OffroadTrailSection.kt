package com.galrotra.galrotra.featurequery.overview.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.overview.OffroadTrailDisplay
import com.galrotra.galrotra.featurequery.overview.OffroadTrailState
import com.galrotra.galrotra.featurequery.overview.TrailAttributeValue

/**
 * Displays the offroad trail details section based on the current trail state.
 *
 * Renders contextually based on state:
 * - Loading: Section title + skeleton placeholders
 * - Loaded: Section title + content rows
 * - Error: Nothing rendered
 *
 * @param state The current trail state.
 * @param isEnabled Passed to each attribute row.
 * @param listener Listener passed to the section title and rows.
 */
@Composable
fun OffroadTrailSection(
    state: OffroadTrailState,
    isEnabled: Boolean,
    listener: OverviewUiListener
) {
    when (state) {
        is OffroadTrailState.Loading -> {
            // The title renders in both Loading and Loaded, so the header stays in place when rows
            // replace the skeleton.
            TrailDetailsSectionTitle(listener)
            // Five placeholder rows stand in until the attributes load.
            OverviewSkeletonLoaderView(rows = 5)
        }
        is OffroadTrailState.Loaded -> {
            LoadedTrailSection(state.display, isEnabled, listener)
        }
        is OffroadTrailState.Error -> {
            // Silent failure: render nothing
        }
    }
}

/**
 * Emits the title, then one row per attribute; an empty list yields only the title.
 */
@Composable
fun LoadedTrailSection(
    display: OffroadTrailDisplay,
    isEnabled: Boolean,
    listener: OverviewUiListener
) {
    TrailDetailsSectionTitle(listener)

    val attributes = display.attributes
    // isLast is true only for the final index, e.g. index 2 of three attributes. JoinedRes
    // resolves each string then joins them with its separator.
    attributes.forEachIndexed { index, attr ->
        OverviewFeatureQueryAttribute(
            attribute = OverviewFeatureQueryAttributeUiDisplay(
                label = if (attr.labelFormatArg != null) {
                    // The format argument is applied only when present; otherwise the plain string
                    // is used.
                    stringResource(attr.labelRes, attr.labelFormatArg)
                } else {
                    stringResource(attr.labelRes)
                },
                value = when (val value = attr.value) {
                    is TrailAttributeValue.Text -> value.text
                    is TrailAttributeValue.Res -> stringResource(value.resId)
                    is TrailAttributeValue.JoinedRes -> value.resIds
                        .map { stringResource(it) }
                        .joinToString(value.separator)
                },
                showBorder = false,
                isLast = index == attributes.lastIndex
            ),
            isEnabled = isEnabled,
            listener = listener
        )
    }
}

@Composable
fun TrailDetailsSectionTitle(listener: OverviewUiListener) {
    // The title is always disabled and non-premium, whatever isEnabled the section received.
    OverviewFeatureQueryTitle(
        attributeTitleDisplay = OverviewFeatureQueryAttributeTitleUiDisplay(
            stringResource(R.string.offroad_trail_details_title),
            null,
            null,
            true
        ),
        isEnabled = false,
        isPremium = false,
        listener = listener
    )
}
