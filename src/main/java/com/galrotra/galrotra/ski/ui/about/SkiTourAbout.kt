/*
 * Compose pages that explain the ATES rating and slope aspect of a zone or route, plus the page
 * about the guide's author. The ATES and aspect pages go through AboutPage, which stacks a title
 * and then the page's content in a full-width column. All text uses the shared Title and Body
 * styles with the same padding. The author page reads its content from
 * SkiTourAboutPublisherViewModel and renders nothing until that content arrives.
 */
package com.galrotra.galrotra.ski.ui.about

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

/** The name and the description of each level of the Avalanche Terrain Exposure Scale. */
@StringRes fun AtesLevel.title(): Int = when (this) {
    // The when has no else branch, so adding an AtesLevel entry will not compile until it gets a
    // title here and a description below.
    AtesLevel.SIMPLE -> R.string.ski_ates_simple
    AtesLevel.CHALLENGING -> R.string.ski_ates_challenging
    AtesLevel.COMPLEX -> R.string.ski_ates_complex
    AtesLevel.EXTREME -> R.string.ski_ates_extreme
}

/**
 * Private; only the level list in SkiTourAboutAtes uses it.
 */
@StringRes private fun AtesLevel.description(): Int = when (this) {
    AtesLevel.SIMPLE -> R.string.ski_ates_simple_description
    AtesLevel.CHALLENGING -> R.string.ski_ates_challenging_description
    AtesLevel.COMPLEX -> R.string.ski_ates_complex_description
    AtesLevel.EXTREME -> R.string.ski_ates_extreme_description
}

/** About ATES: the rating of the zone or route ([atesLevel], its rank) and what each level means. */
@Composable
fun SkiTourAboutAtes(atesLevel: Int?, contentType: SkiTourContentType) {
    AboutPage(R.string.ski_about_ates_title) {
        // When fromLevelRank yields no level (its input may be null), the rated sentence is
        // skipped, but the explanations of all the levels still follow.
        AtesLevel.fromLevelRank(atesLevel)?.let { level ->
            Body(stringResource(if (contentType == SkiTourContentType.Zone) R.string.ski_ates_zone_rated else R.string.ski_ates_route_rated, stringResource(level.title())))
        }
        // Every level is listed in declaration order, whatever the rating, so the reader can
        // compare the rated level against the rest.
        AtesLevel.entries.forEach { level ->
            Title(stringResource(level.title()))
            Body(stringResource(level.description()))
        }
    }
}

/** About slope aspect: the directions the slopes of the zone or route face and why they matter. */
@Composable
fun SkiTourAboutSlopeAspect(slopeAspects: ImmutableList<SlopeAspectCompassDirection>, contentType: SkiTourContentType) {
    AboutPage(R.string.ski_about_slope_aspect_title) {
        if (slopeAspects.isNotEmpty()) {
            // Joined with the default ", " separator and each direction's toString.
            val faces = slopeAspects.joinToString()
            // Zones get the zone wording; any other content type gets the route wording.
            Body(stringResource(if (contentType == SkiTourContentType.Zone) R.string.ski_slope_aspect_zone else R.string.ski_slope_aspect_route, faces))
        }
        // Shown even when no aspects are known, so the page is never empty below its title.
        Body(stringResource(R.string.ski_slope_aspect_about))
    }
}

@Composable
private fun AboutPage(@StringRes title: Int, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Title(stringResource(title))
        content()
    }
}

/**
 * A composable getter, so the modifier is rebuilt from the current theme's spacing on each read
 * rather than cached.
 */
private val padding @Composable get() = Modifier.fillMaxWidth()
    .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)

@Composable
private fun Title(text: String) = Text(text, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)

@Composable
private fun Body(text: String) = Text(text, modifier = padding, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)

/** About the guide's author: its name, what it says of itself and its site (from the page's view model). */
@Composable
fun SkiTourAboutPublisher(viewModel: SkiTourAboutPublisherViewModel = hiltViewModel()) {
    // The early return renders nothing while the value is null, whether the fetch is pending,
    // failed, or found neither a guide nor a publisher.
    val about = viewModel.about.collectAsStateWithLifecycle().value ?: return
    Column(Modifier.fillMaxWidth()) {
        // Each missing field is simply skipped; the url is shown as plain text, not as a link.
        about.name?.let { Title(it) }
        about.description?.let { Body(it) }
        about.url?.let { Body(it) }
    }
}
