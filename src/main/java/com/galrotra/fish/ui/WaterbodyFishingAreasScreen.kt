package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galrotra.fish.R
import com.galrotra.fish.ui.viewmodel.FishWaterbodyAction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Renders the main list of fishing areas within a waterbody.
 *
 * Responsibilities:
 * - Displays each fishing area in a card with header, divider, and details.
 * - Forwards bookmark toggles to [onAction].
 *
 * @param areas List of fishing areas to display.
 * @param modifier Modifier to apply to the list container.
 * @param onAction Callback for bookmark/user actions.
 */
@Composable
fun WaterbodyFishingAreasScreen(
    areas: List<FishingAreaItemData>,
    modifier: Modifier = Modifier,
    onAction: (FishWaterbodyAction) -> Unit = {},
) {
    // contentPadding is applied inside the scrolling area, so the first and last cards keep their
    // inset at the ends of the list.
    LazyColumn(
        modifier =
            modifier
                .fillMaxSize()
                .background(YellowstoneTheme.colors.backgroundPrimary),
        contentPadding = PaddingValues(YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) {
        // Items are keyed by position and numbered index + 1, so the first area shows 1.
        // Reordering or filtering the list renumbers the cards. The id is read from the captured
        // list only when the bookmark is tapped.
        items(areas.size) { index ->
            FishingAreaCard(
                area = areas[index],
                areaNumber = index + 1,
                onBookmarkToggle = { onAction(FishWaterbodyAction.FavoriteToggled(areas[index].id)) },
            )
        }
    }
}

/**
 * Renders a map thumbnail with a badge showing the fishing area number.
 *
 * Responsibilities:
 * - Displays the map thumbnail as an image or placeholder.
 * - Overlays a badge with the area number.
 *
 * @param areaNumber The number of the fishing area.
 * @param modifier Modifier for styling.
 * @param mapThumbnailUrl Optional map image URL.
 */
@Composable
fun MapThumbnailWithBadge(
    areaNumber: Int,
    modifier: Modifier = Modifier,
    mapThumbnailUrl: String? = null,
) {
    Box(
        modifier = modifier.size(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier =
                Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100))
                    .border(
                        width = 1.dp,
                        color = YellowstoneTheme.colors.dividerBase,
                        shape = RoundedCornerShape(YellowstoneTheme.radii.radius100),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100)),
                contentAlignment = Alignment.Center,
            ) {
                // The image is drawn 20% larger than its box, and the enclosing clip trims the
                // overflow so it stays within the rounded corners. For example, the 48dp box draws
                // at 57.6dp, so about 4.8dp is cut from each edge. Scaling in graphicsLayer does
                // not change the layout size. When mapThumbnailUrl is null, the local placeholder
                // drawable is loaded instead.
                AsyncImage(
                    model = mapThumbnailUrl ?: R.drawable.map_thumbnail_placeholder,
                    contentDescription = stringResource(R.string.fish_map_thumbnail),
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .graphicsLayer(scaleX = 1.2f, scaleY = 1.2f),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // The badge is declared after the thumbnail, so it draws on top of it. The outer Box
        // centers it, so the 24dp badge sits in the middle of the 48dp thumbnail.
        Box(
            modifier =
                Modifier
                    .size(24.dp)
                    .border(
                        width = 2.dp,
                        color = YellowstoneTheme.colors.brandPrimary,
                        shape = androidx.compose.foundation.shape.CircleShape,
                    )
                    .clip(androidx.compose.foundation.shape.CircleShape)
                    .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = areaNumber.toString(),
                style =
                    YellowstoneTheme.typography.textBody2.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                color = YellowstoneTheme.colors.brandPrimary,
            )
        }
    }
}

/**
 * Renders the details section of a fishing area card.
 *
 * Responsibilities:
 * - Displays species, structure, lake bottom, and vegetation information.
 *
 * @param data [FishingAreaItemData] containing area details.
 * @param modifier Modifier for styling.
 */
@Composable
fun FishingAreaDetails(
    data: FishingAreaItemData,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // A section whose list is empty is omitted along with its spacer. Vegetation comes last
        // and has no trailing spacer.
        if (data.species.isNotEmpty()) {
            FeatureSection(stringResource(R.string.fish_fishing_area_species), data.species)
            Spacer(Modifier.height(YellowstoneTheme.spacing.spacing100))
        }
        if (data.structure.isNotEmpty()) {
            FeatureSection(stringResource(R.string.fish_fishing_area_structure), data.structure)
            Spacer(Modifier.height(YellowstoneTheme.spacing.spacing100))
        }
        if (data.lakeBottom.isNotEmpty()) {
            FeatureSection(stringResource(R.string.fish_fishing_area_lake_bottom), data.lakeBottom)
            Spacer(Modifier.height(YellowstoneTheme.spacing.spacing100))
        }
        if (data.vegetation.isNotEmpty()) {
            FeatureSection(stringResource(R.string.fish_fishing_area_vegetation), data.vegetation)
        }
    }
}

/**
 * Renders the header of a fishing area card.
 *
 * Responsibilities:
 * - Displays the map thumbnail, area number, title, and bookmark button.
 * - Handles user action for bookmark toggle.
 *
 * @param data [FishingAreaItemData] containing area details.
 * @param areaNumber The number of the fishing area.
 * @param onBookmarkToggle Callback invoked when the bookmark button is toggled.
 * @param modifier Modifier for styling.
 */
@Composable
fun FishingAreaHeader(
    data: FishingAreaItemData,
    areaNumber: Int,
    onBookmarkToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes this row take the width left over after the fixed 40dp bookmark button.
        // The title's own weight inside it makes a long name ellipsize instead of pushing the
        // button off the card.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MapThumbnailWithBadge(
                areaNumber = areaNumber,
                mapThumbnailUrl = data.mapThumbnailUrl,
            )
            Spacer(Modifier.width(YellowstoneTheme.spacing.spacing150))
            AreaTitle(
                title = data.name,
                areaNumber = areaNumber,
                modifier = Modifier.weight(1f),
            )
        }
        BookmarkButton(
            isBookmarked = data.isBookmarked,
            onClick = onBookmarkToggle,
        )
    }
}

/**
 * Renders a single fishing area card with header, divider, and details.
 *
 * Responsibilities:
 * - Composes [FishingAreaHeader], [FishingAreaDivider], and [FishingAreaDetails] into a card layout.
 * - Handles bookmark toggle and area display.
 *
 * @param area [FishingAreaItemData] for this card.
 * @param areaNumber Number of the fishing area.
 * @param onBookmarkToggle Callback for bookmark toggle.
 */
@Composable
fun FishingAreaCard(
    area: FishingAreaItemData,
    areaNumber: Int,
    onBookmarkToggle: () -> Unit = {},
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(YellowstoneTheme.radii.radius150),
        colors =
            CardDefaults.cardColors(
                containerColor = YellowstoneTheme.colors.surfaceBase,
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(YellowstoneTheme.spacing.spacing200),
        ) {
            FishingAreaHeader(
                data = area,
                areaNumber = areaNumber,
                onBookmarkToggle = onBookmarkToggle,
            )
            FishingAreaDivider()
            FishingAreaDetails(area)
        }
    }
}

/**
 * Renders a bookmark button for a fishing area.
 *
 * Responsibilities:
 * - Displays a bookmark icon and triggers callback on click.
 *
 * @param isBookmarked Whether the area is bookmarked.
 * @param onClick Callback for bookmark toggle.
 * @param modifier Modifier for styling.
 */
@Composable
fun BookmarkButton(
    isBookmarked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(40.dp),
    ) {
        Icon(
            painter =
                painterResource(
                    if (isBookmarked) {
                        // The filled icon comes from the Yellowstone resources and the outline
                        // icon from this module. Both are tinted with iconPrimary.
                        com.galrotra.yellowstone.R.drawable.ysbookmarkfill
                    } else {
                        R.drawable.ic_bookmark_favorite
                    },
                ),
            contentDescription =
                stringResource(
                    if (isBookmarked) R.string.fish_remove_bookmark else R.string.fish_add_bookmark,
                ),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}

/**
 * Renders a horizontal divider between sections of a fishing area card.
 *
 * Responsibilities:
 * - Displays a divider with spacing above and below.
 *
 * @param modifier Modifier for styling.
 */
@Composable
fun FishingAreaDivider(modifier: Modifier = Modifier) {
    // These three siblings are emitted into the caller's layout, so they stack vertically only
    // inside a Column. The modifier applies to the 1dp line only, not to the spacers around it.
    Spacer(Modifier.height(YellowstoneTheme.spacing.spacing200))
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(YellowstoneTheme.colors.dividerBase),
    )
    Spacer(Modifier.height(YellowstoneTheme.spacing.spacing200))
}

/**
 * Renders a labeled list of feature strings (species, structure, etc.).
 *
 * Responsibilities:
 * - Formats the label in bold and appends the joined list of strings.
 *
 * @param label Section label.
 * @param list List of feature strings.
 * @param modifier Modifier for styling.
 */
@Composable
fun FeatureSection(
    label: String,
    list: List<String>,
    modifier: Modifier = Modifier,
) {
    val annotated =
        buildAnnotatedString {
            // The label and its colon are bold, and the items are joined with commas. For example,
            // label "L" with ["a", "b"] renders "L: a, b". An empty list leaves only "L: ".
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("$label: ") }
            append(list.joinToString(", "))
        }
    Text(
        text = annotated,
        color = YellowstoneTheme.colors.textPrimary,
        modifier = modifier.fillMaxWidth(),
        style = YellowstoneTheme.typography.textBody1,
    )
}

/**
 * Renders the area number, with the area name when present, on a single ellipsized line.
 *
 * @param title Optional area name.
 * @param areaNumber The number of the fishing area.
 * @param modifier Modifier for styling.
 */
@Composable
fun AreaTitle(
    title: String?,
    areaNumber: Int,
    modifier: Modifier = Modifier,
) {
    // Only null selects the number-only string. An empty title still uses the "number with name"
    // format.
    val displayTitle =
        title?.let {
            stringResource(R.string.fish_fishing_area_number_with_name, areaNumber, it)
        } ?: stringResource(R.string.fish_fishing_area_number, areaNumber)
    // maxLines = 1 keeps every header one line tall, whatever the name length.
    Text(
        text = displayTitle,
        color = YellowstoneTheme.colors.textPrimary,
        modifier = modifier,
        style = YellowstoneTheme.typography.textTitle4,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
