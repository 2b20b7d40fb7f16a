/*
 * Renders a clickable species summary card in Compose with three parts: a header (tags, image,
 * name, chevron), an optional stats row, and an optional abundance section with a range plot.
 * SpeciesCard stacks the three private sections in a Column in a fixed order. Each section reads
 * the same SpeciesItemDisplay and decides for itself whether to draw anything, returning early or
 * emitting nothing when its data is null or empty. Stocking effort ratings map to colour pairs in
 * stockingEffortStatData, and StatItem lays each stat out. RangePlot scales values against
 * upperBound and places an indicator icon using pixel offsets that must match the canvas geometry.
 */
package com.galrotra.fish.ui.shared

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.RangeDataDisplay
import com.galrotra.fish.ui.RangeSource
import com.galrotra.fish.ui.SpeciesItemDisplay
import com.galrotra.fish.ui.StockingEffortDisplay
import com.galrotra.fish.ui.StockingEffortRating
import com.galrotra.fish.ui.getIconRes
import com.galrotra.fish.ui.getLabelRes
import com.galrotra.fish.ui.isHighlighted
import com.galrotra.yellowstone.ui.components.tags.YSTagLarge
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Stocking effort ratings that use highlighted (success) styling.
 */
private val HIGHLIGHTED_STOCKING_EFFORT_RATINGS = setOf(
    StockingEffortRating.HIGH,
    StockingEffortRating.OUTLIER
)

/**
 * Fish image dimensions.
 */
private val FISH_IMAGE_WIDTH = 120.dp
/**
 * Both dimensions size the clipping Box and the AsyncImage inside it, so the image always matches
 * the rounded clip area; ContentScale.Fit letterboxes any picture into this 120 by 80 slot.
 */
private val FISH_IMAGE_HEIGHT = 80.dp

/**
 * Range linear plot styling constants.
 */
private val RANGE_LINE_WIDTH = 1.dp
/**
 * The end ticks are as tall as the average bar (both 12dp), so the bar never rises above the
 * ticks.
 */
private val RANGE_LINE_CAP_SIZE = 12.dp
private val RANGE_AVG_HEIGHT = 12.dp

/**
 * Emits two rows and a spacer as siblings rather than wrapping them in a container, so it relies
 * on the caller's Column to stack them vertically.
 */
@Composable
private fun SpeciesCardHeader(display: SpeciesItemDisplay) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
        verticalAlignment = Alignment.Top,
    ) {
        // Every tag gets the same secondary tag colours; only text and icon vary per tag. An empty
        // tags list still leaves a zero-height row followed by the spacer below.
        display.tags.forEach { tagData ->
            YSTagLarge(
                text = tagData.text,
                backgroundColor = YellowstoneTheme.colors.tagSurfaceSecondary,
                textColor = YellowstoneTheme.colors.tagTextSecondary,
                icon = tagData.iconRes,
            )
        }
    }

    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing150))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fish image - fixed dimensions
        Box(
            modifier = Modifier
                .size(width = FISH_IMAGE_WIDTH, height = FISH_IMAGE_HEIGHT)
                .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100)),
            contentAlignment = Alignment.Center,
        ) {
            // The crappie drawable covers three cases: while loading, when loading fails, and when
            // imageUrl is null (fallback). The slot therefore always shows a picture. The padding
            // insets the image inside the clipped box.
            AsyncImage(
                model = display.imageUrl,
                contentDescription = display.name,
                modifier = Modifier
                    .size(width = FISH_IMAGE_WIDTH, height = FISH_IMAGE_HEIGHT)
                    .padding(YellowstoneTheme.spacing.spacing50),
                placeholder = painterResource(R.drawable.ic_fish_crappie),
                error = painterResource(R.drawable.ic_fish_crappie),
                fallback = painterResource(R.drawable.ic_fish_crappie),
                contentScale = ContentScale.Fit,
            )
        }

        Spacer(modifier = Modifier.width(YellowstoneTheme.spacing.spacing150))

        // weight(1f) gives the name all the width left after the fixed image, spacer and chevron,
        // so a long name wraps instead of pushing the chevron out. It also leaves SpaceBetween no
        // free space to distribute.
        Text(
            text = display.name,
            style = YellowstoneTheme.typography.textTitle4,
            color = YellowstoneTheme.colors.textPrimary,
            modifier = Modifier.weight(1f),
        )

        // The chevron resource comes from the com.galrotra.ui package's R, not this module's
        // imported R. It is a visual cue that the whole card is clickable.
        Icon(
            painter = painterResource(id = com.galrotra.ui.R.drawable.ic_onx_chevron_right),
            contentDescription = "View details",
            modifier = Modifier.size(YellowstoneTheme.sizing.sizing300),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}

/**
 * Legend item for range chart.
 */
@Composable
private fun LegendItem(
    color: Color,
    text: String,
    iconRes: Int? = null,
) {
    // The icon and the dot share sizing150, so legend entries with and without an icon line up at
    // the same height.
    Row(
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // RoundedCornerShape(50) in the else branch is a percentage, so the square box becomes a
        // circle.
        if (iconRes != null) {
            // Show icon if provided
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(YellowstoneTheme.sizing.sizing150),
                tint = color,
            )
        } else {
            // Show colored dot
            Box(
                modifier = Modifier
                    .size(YellowstoneTheme.sizing.sizing150)
                    .clip(RoundedCornerShape(50))
                    .background(color),
            )
        }
        Text(
            text = text,
            style = YellowstoneTheme.typography.textBody2,
            color = YellowstoneTheme.colors.textSecondary,
        )
    }
}

/**
 * Like the header, this emits a spacer, divider, spacer and row as siblings into the caller's
 * Column. The early return on null abundance means not even the divider appears. The 0.3 and 0.7
 * weights split the row only when rangeData exists. Without it, the left column is the sole
 * weighted child and takes the full width, with its content centred.
 */
@Composable
private fun SpeciesCardAbundanceAndRange(
    display: SpeciesItemDisplay,
    abundanceTextRes: Int,
    stateRangeTextRes: Int,
) {
    // Only show if abundance exists
    val abundance = display.abundance ?: return

    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing150))
    Divider(color = YellowstoneTheme.colors.dividerBase)
    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing150))

    // Read once so the icon tint and the label colour always switch together.
    val isHighlightedStyle = abundance.isHighlighted

    // Row containing Abundance icon+label (left) and Range chart (right)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left side: Abundance icon, label, and text
        Column(
            modifier = Modifier.weight(0.3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon and label are centred as a unit above the caption, matching the column's
            // CenterHorizontally alignment.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = getIconRes(abundance)),
                    contentDescription = null,
                    modifier = Modifier.size(YellowstoneTheme.sizing.sizing200),
                    tint = if (isHighlightedStyle) {
                        YellowstoneTheme.colors.iconMessageSuccess
                    } else {
                        YellowstoneTheme.colors.iconPrimary
                    },
                )
                Spacer(modifier = Modifier.width(YellowstoneTheme.spacing.spacing50))
                Text(
                    text = stringResource(id = getLabelRes(abundance)),
                    style = YellowstoneTheme.typography.textTitle6,
                    color = if (isHighlightedStyle) {
                        YellowstoneTheme.colors.textMessageSuccess
                    } else {
                        YellowstoneTheme.colors.textPrimary
                    },
                )
            }
            // abundanceTextRes is supplied by the caller, so this caption is the same for every
            // card rendered with the same argument.
            Text(
                text = stringResource(id = abundanceTextRes),
                style = YellowstoneTheme.typography.textBody2,
                color = YellowstoneTheme.colors.textSecondary,
            )
        }

        // Right side: Range chart with legend (only if rangeData exists)
        display.rangeData?.let { rangeData ->
            Column(
                modifier = Modifier.weight(0.7f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Range chart
                RangePlot(rangeData = rangeData)

                Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing100))

                // Custom legend row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Used as an expression, this when must be exhaustive without an else. Adding
                    // a RangeSource value therefore fails to compile until a label is chosen here.
                    val rangeLabelRes = when (rangeData.rangeSource) {
                        RangeSource.CLASS -> R.string.fish_abundance_range_class
                        RangeSource.STATE -> R.string.fish_abundance_range_state
                    }

                    // avgRangeColor is the same colour RangePlot uses for its rounded bar, so this
                    // dot keys the bar.
                    LegendItem(
                        color = rangeData.avgRangeColor,
                        text = stringResource(id = rangeLabelRes),
                    )

                    // stateRangeColor is nullable; without it the state-range icon falls back to
                    // the secondary text colour.
                    LegendItem(
                        color = rangeData.stateRangeColor ?: YellowstoneTheme.colors.textSecondary,
                        text = stringResource(id = stateRangeTextRes),
                        iconRes = R.drawable.ic_state_range,
                    )
                }
            }
        }
    }
}

/**
 * Builds the stats row in one of two modes chosen by whether abundance is null. Example: abundance
 * present, lengthRange "10-14", avgLength null, lastStocked set and stockingEffort set gives
 * Length Range then Effort. Last Stocked is dropped because only one length value is missing. With
 * abundance null, the order is Effort then Last Stocked, the reverse of where Effort sits in the
 * other mode.
 */
@Composable
private fun SpeciesCardStats(display: SpeciesItemDisplay) {
    // Resolved once here because both branches below use the same label.
    val fishStockingEffort = stringResource(id = R.string.fish_stocking_effort)

    // Pre-calculate colors to reduce conditional logic in each branch
    val successColors = Pair(
        YellowstoneTheme.colors.iconMessageSuccess,
        YellowstoneTheme.colors.textMessageSuccess,
    )
    // Each Pair is ordered icon colour first, text colour second. stockingEffortStatData depends
    // on that order when it destructures the chosen pair.
    val errorColors = Pair(
        YellowstoneTheme.colors.iconMessageError,
        YellowstoneTheme.colors.textMessageError,
    )
    val defaultColors = Pair(
        YellowstoneTheme.colors.iconSecondary,
        YellowstoneTheme.colors.textSecondary,
    )

    // Build stats list declaratively based on data availability
    val stats = buildList {
        // buildList takes an inline lambda, so the stringResource calls inside it still run in
        // this composable's scope.
        if (display.abundance == null) {
            // Shown when no abundance data: Effort and Last Stocked
            display.stockingEffort?.let { effort ->
                add(
                    stockingEffortStatData(
                        effort = effort,
                        levelText = stringResource(effort.levelRes),
                        label = fishStockingEffort,
                        successColor = successColors,
                        errorColor = errorColors,
                        defaultColor = defaultColors,
                    ),
                )
            }

            // In this mode Last Stocked is always offered when present, whatever the length
            // values.
            display.lastStocked?.let { stocked ->
                add(StatData(label = "Last Stocked", value = stocked, isHighlighted = false, iconRes = null))
            }
        } else {
            // Shown when abundance exists: Length Range, Avg Length, OR Last Stocked, plus Effort
            display.lengthRange?.let { range ->
                add(StatData(label = "Length Range", value = range, isHighlighted = false, iconRes = null))
            }
            // Length Range is added before Avg. Length, so when both exist they appear in that
            // order from the left.
            display.avgLength?.let { avgLen ->
                add(StatData(label = "Avg. Length", value = avgLen, isHighlighted = false, iconRes = null))
            }

            // Show Last Stocked if lengthRange and avgLength are N/A (null)
            if (display.lengthRange == null && display.avgLength == null) {
                // This is reached only when both length values are null. Example: lengthRange null
                // and avgLength null with lastStocked set gives Last Stocked, then Effort if
                // present.
                display.lastStocked?.let { stocked ->
                    add(StatData(label = "Last Stocked", value = stocked, isHighlighted = false, iconRes = null))
                }
            }

            display.stockingEffort?.let { effort ->
                add(
                    stockingEffortStatData(
                        effort = effort,
                        levelText = stringResource(effort.levelRes),
                        label = fishStockingEffort,
                        successColor = successColors,
                        errorColor = errorColors,
                        defaultColor = defaultColors,
                    ),
                )
            }
        }
    }

    // Only render stats section if we have stats to show
    if (stats.isNotEmpty()) {
        // These dividers appear only when at least one stat exists. An empty list leaves the
        // header followed directly by whatever the abundance section draws.
        Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing150))
        Divider(color = YellowstoneTheme.colors.dividerBase)
        Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing150))

        // Stats display - evenly spaced regardless of content length
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Equal widths come from weight(1f) on every StatItem; the fixed 1dp dividers are
            // excluded. With three stats and two dividers, the width minus 2dp is split into
            // thirds.
            stats.forEachIndexed { index, stat ->
                StatItem(
                    label = stat.label,
                    value = stat.value,
                    isHighlighted = stat.isHighlighted,
                    iconRes = stat.iconRes,
                    iconColor = stat.iconColor,
                    textColor = stat.textColor,
                    modifier = Modifier.weight(1f),
                )
                // Add vertical divider between stats (but not after the last one)
                if (index < stats.lastIndex) {
                    // Reuses RANGE_LINE_WIDTH as the divider thickness, so it changes if the plot
                    // stroke constant changes.
                    Box(
                        modifier = Modifier
                            .width(RANGE_LINE_WIDTH)
                            .height(YellowstoneTheme.sizing.sizing400)
                            .background(YellowstoneTheme.colors.dividerBase),
                    )
                }
            }
        }
    }
}

/**
 * Helper function to create StatData for stocking effort items.
 * Determines highlight state and colors based on the stocking effort rating.
 */
private fun stockingEffortStatData(
    effort: StockingEffortDisplay,
    levelText: String,
    label: String,
    successColor: Pair<Color, Color>,
    errorColor: Pair<Color, Color>,
    defaultColor: Pair<Color, Color>,
): StatData {
    // The highlight flag comes from the set, while the colours come from the when below, which
    // lists the same two ratings. Keep both in step, or a rating could get success colours without
    // the highlighted branch in StatItem. Example: OUTLIER gives isHighlighted true and success
    // colours. LOW gives false with error colours. Any other rating gives the default secondary
    // pair.
    val isHighlighted = effort.rating in HIGHLIGHTED_STOCKING_EFFORT_RATINGS
    val (iconColor, textColor) = when (effort.rating) {
        StockingEffortRating.HIGH, StockingEffortRating.OUTLIER -> successColor
        StockingEffortRating.LOW -> errorColor
        else -> defaultColor
    }
    // Non-null icon and text colours are always passed here, so StatItem's own colour fallbacks do
    // not decide the stocking effort colours.
    return StatData(
        label = label,
        value = levelText,
        isHighlighted = isHighlighted,
        iconRes = effort.iconRes,
        iconColor = iconColor,
        textColor = textColor,
    )
}

/**
 * Draws a value line above a label line. The value line shows an optional icon and picks its
 * colours per branch. Explicit iconColor and textColor always take precedence over each branch's
 * default.
 */
@Composable
private fun StatItem(
    label: String,
    value: String,
    isHighlighted: Boolean = false,
    iconRes: Int? = null,
    iconColor: Color? = null,
    textColor: Color? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Branch order matters. The highlighted-with-icon case must come before the plain icon
        // case, since both match when iconRes is non-null. The two icon branches differ only in
        // their fallback colours.
        when {
            // Highlighted with icon: icon + text in success color
            isHighlighted && iconRes != null -> {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(YellowstoneTheme.sizing.sizing200),
                        tint = iconColor ?: YellowstoneTheme.colors.iconMessageSuccess,
                    )
                    Spacer(modifier = Modifier.width(YellowstoneTheme.spacing.spacing50))
                    Text(
                        text = value,
                        style = YellowstoneTheme.typography.textTitle6,
                        color = textColor ?: YellowstoneTheme.colors.textMessageSuccess,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Not highlighted with icon: icon + text in secondary color
            iconRes != null -> {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(YellowstoneTheme.sizing.sizing200),
                        tint = iconColor ?: YellowstoneTheme.colors.iconSecondary,
                    )
                    Spacer(modifier = Modifier.width(YellowstoneTheme.spacing.spacing50))
                    Text(
                        text = value,
                        style = YellowstoneTheme.typography.textTitle6,
                        color = textColor ?: YellowstoneTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // else text only: success color if highlighted, otherwise primary color
            else -> {
                // In the text-only branch, isHighlighted only decides the fallback when textColor
                // is null.
                Text(
                    text = value,
                    style = YellowstoneTheme.typography.textTitle6,
                    color = textColor ?: if (isHighlighted) {
                        YellowstoneTheme.colors.textMessageSuccess
                    } else {
                        YellowstoneTheme.colors.textPrimary
                    },
                    textAlign = TextAlign.Center,
                )
            }
        }
        // The label always renders in the secondary metadata style, whatever the value's styling.
        Text(
            text = label,
            style = YellowstoneTheme.typography.textMetadata1,
            color = YellowstoneTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Public entry point that shows a species as a clickable card. The sections are drawn in the order
 * header, stats, then abundance with range, and each section adds its own leading dividers.
 */
@Composable
fun SpeciesCard(
    species: SpeciesItemDisplay,
    abundanceTextRes: Int,
    abundanceRegulationsTextRes: Int,
    stateRangeTextRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any padding it adds sits outside the card's click area
    // and shape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing150),
        backgroundColor = YellowstoneTheme.colors.surfaceBase,
        elevation = YellowstoneTheme.spacing.spacing50,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(YellowstoneTheme.spacing.spacing150),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SpeciesCardHeader(species)

            SpeciesCardStats(species)

            SpeciesCardAbundanceAndRange(
                species,
                abundanceTextRes = abundanceTextRes,
                stateRangeTextRes = stateRangeTextRes,
            )
        }
    }
}

/**
 * Marshmallow-style range plot using Canvas.
 *
 * Layout (0-100% of chart width, maxrange=100%):
 * - Center horizontal line (100% width, full chart width)
 * - Vertical lines at start and end
 * - Rounded rectangle for avgrangestart to avgrangeend
 * - Indicator icon for cpue (if showcpueindicator)
 */
@Composable
private fun RangePlot(
    rangeData: RangeDataDisplay,
) {
    // Check prerequisites
    if (rangeData.upperBound <= 0) return

    // Theme colours are read here because the Canvas draw lambda is not composable and cannot read
    // YellowstoneTheme itself.
    val strokeReverseColor = YellowstoneTheme.colors.strokeReverse

    // The Box and the Canvas share this height, so the plot's centre line sits 10dp from the top
    // of both.
    val chartHeight = 20.dp

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(chartHeight),
    ) {
        val density = LocalDensity.current
        // Measured in pixels here so the indicator icon, which is laid out in the Box rather than
        // drawn on the Canvas, can be positioned against the same geometry.
        val totalWidthPx = with(density) { maxWidth.toPx() }

        // The Canvas below uses fillMaxWidth with this same fraction and is centred. Its left edge
        // therefore sits exactly at xOffsetPx, and the value must stay shared. Example: a 300px
        // box gives a 282px chart with a 9px margin on each side, room for half-width ticks and a
        // centred indicator at either end.
        val rangePercentage = 0.94f

        val chartWidthPx = totalWidthPx * rangePercentage
        val xOffsetPx = (totalWidthPx - chartWidthPx) / 2f

        // Draw chart using Canvas
        Canvas(
            modifier = Modifier
                .fillMaxWidth(rangePercentage)
                .height(chartHeight)
                .align(Alignment.Center),
        ) {
            // Equals chartWidthPx from above, because the Canvas is 94% of the box width.
            val width = size.width
            val centerY = size.height / 2f
            // Always positive here, because of the early return on non-positive upperBound, so the
            // divisions below never divide by zero.
            val maxRange = rangeData.upperBound

            val lineWidth = RANGE_LINE_WIDTH.toPx()
            val capSize = RANGE_LINE_CAP_SIZE.toPx()
            val avgHeight = RANGE_AVG_HEIGHT.toPx()

            // Draw center horizontal line with butt caps
            drawLine(
                color = strokeReverseColor,
                start = Offset(0f, centerY),
                end = Offset(width, centerY),
                strokeWidth = lineWidth,
                cap = StrokeCap.Butt,
            )

            // Draw vertical lines at start and end ticks
            val capTop = centerY - (capSize / 2f)
            // Each tick is shifted left by half its width so it centres on the line's ends,
            // placing half of it inside the side margin.
            drawRect(
                color = strokeReverseColor,
                topLeft = Offset(-lineWidth / 2f, capTop),
                size = Size(lineWidth, capSize),
            )
            drawRect(
                color = strokeReverseColor,
                topLeft = Offset(width - lineWidth / 2f, capTop),
                size = Size(lineWidth, capSize),
            )

            // Draw range rectangle
            val avgRangeStartX = (rangeData.avgRangeStart / maxRange * width).toFloat()
                .coerceIn(0f, width)
            // Example: upperBound 20, avgRangeStart 5 and avgRangeEnd 12 on a 282px width give
            // 70.5px and about 169.2px, a bar about 98.7px wide. Values above upperBound clamp to
            // the right edge, so two such values give a zero-width bar.
            val avgRangeEndX = (rangeData.avgRangeEnd / maxRange * width).toFloat()
                .coerceIn(0f, width)
            val rectWidth = avgRangeEndX - avgRangeStartX

            val rectHeight = avgHeight
            // A radius of half the height rounds the short ends fully into a pill shape.
            val cornerRadius = rectHeight / 2f

            drawRoundRect(
                color = rangeData.avgRangeColor,
                topLeft = Offset(avgRangeStartX, centerY - rectHeight / 2f),
                size = Size(rectWidth, rectHeight),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            )
        }

        // Draw CPUE indicator icon if needed
        if (rangeData.showCpueIndicator && rangeData.cpueValue != null && rangeData.chartArrowIconRes != null) {
            // The indicator's x is the margin, plus the clamped fraction of the chart width, minus
            // half the icon width so the icon centres on the value. Example: cpueValue 8,
            // upperBound 20, a 300px box and a 32px icon give 9 + 0.4 × 282 − 16 = 105.8px.
            val iconRes = rangeData.chartArrowIconRes
            val iconSize = 16.dp
            val iconSizePx = with(density) { iconSize.toPx() }
            // Clamping pins values outside 0..upperBound to the end ticks instead of drawing the
            // icon beyond the chart.
            val cpuePosition = ((rangeData.cpueValue / rangeData.upperBound).toFloat())
                .coerceIn(0f, 1f)
            val xOffset = xOffsetPx + (cpuePosition * chartWidthPx) - (iconSizePx / 2f)
            val xOffsetDp = with(density) { xOffset.toDp() }

            // TopStart alignment makes the x offset count from the box's left edge. The −10dp y
            // offset lifts the 16dp icon so it spans −10dp to 6dp, above the line and just
            // overlapping the bar, whose top is at 4dp.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = xOffsetDp, y = -10.dp)
                    .size(iconSize),
                tint = YellowstoneTheme.colors.iconPrimary,
            )
        }
    }
}
