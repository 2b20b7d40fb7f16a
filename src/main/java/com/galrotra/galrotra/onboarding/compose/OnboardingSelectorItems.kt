package com.galrotra.galrotra.onboarding.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.SelectionStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The server's selector page: its titles, then its options (tiles of one size, or rows), those picked marked. */
@Composable
fun OnboardingServerDrivenSelectorUI(
    pageData: OnboardingServerDrivenSelectorState,
    onFeatureSelected: (OnboardingResponseQuery.Feature) -> Unit = {},
) {
    val features = pageData.selectorFeatures
    LazyColumn(Modifier.fillMaxSize()) {
        item { TitlesItem(pageData).invoke(this) }
        item { OnboardingServerDrivenSelectorItemSpacer() }
        when (pageData.serverConfig?.selectionStyle) {
            SelectionStyle.TILE -> item { UniformSelectorTiles(pageData, onFeatureSelected) }
            SelectionStyle.FLOW -> item { FlowSelectorItems(pageData, onFeatureSelected) }
            else -> items(features) {
                Column(Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing50)) {
                    NonUniformSelectorItem(it, pageData.selectedFeatures, onFeatureSelected, pageData.hasBackgroundImage).invoke()
                }
            }
        }
        item { OnboardingServerDrivenSelectorItemSpacer() }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowSelectorItems(pageData: OnboardingServerDrivenSelectorState, onFeatureSelected: (OnboardingResponseQuery.Feature) -> Unit) {
    val spacing = YellowstoneTheme.spacing
    FlowRow(
        Modifier.fillMaxWidth().padding(horizontal = spacing.spacing200),
        horizontalArrangement = Arrangement.spacedBy(spacing.spacing100),
        verticalArrangement = Arrangement.spacedBy(spacing.spacing100),
    ) {
        pageData.selectorFeatures.forEach {
            NonUniformSelectorItem(it, pageData.selectedFeatures, onFeatureSelected, pageData.hasBackgroundImage).invoke()
        }
    }
}

/** Tiles two to a row, each as wide as half the row and as tall as the tallest tile. */
@Composable
private fun UniformSelectorTiles(pageData: OnboardingServerDrivenSelectorState, onFeatureSelected: (OnboardingResponseQuery.Feature) -> Unit) {
    val gap = YellowstoneTheme.spacing.spacing100
    val side = YellowstoneTheme.spacing.spacing200
    SubcomposeLayout(Modifier.fillMaxWidth()) { constraints ->
        val gapPx = gap.roundToPx()
        val sidePx = side.roundToPx()
        val tileWidth = ((constraints.maxWidth - 2 * sidePx - gapPx) / 2).coerceAtLeast(0)
        val tileConstraints = constraints.copy(minWidth = tileWidth, maxWidth = tileWidth, minHeight = 0)
        val maxHeight = pageData.selectorFeatures.mapIndexed { index, feature ->
            subcompose("measure$index") {
                NonUniformSelectorItem(feature, pageData.selectedFeatures, onFeatureSelected, pageData.hasBackgroundImage).invoke()
            }.maxOfOrNull { it.measure(tileConstraints).height } ?: 0
        }.maxOrNull() ?: 0
        val scope = this
        val tiles = pageData.selectorFeatures.mapIndexed { index, feature ->
            subcompose("tile$index") {
                UniformSelectorItem(feature, pageData.selectedFeatures, scope, tileWidth, maxHeight, onFeatureSelected, pageData.hasBackgroundImage).invoke()
            }.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        }
        val rows = (tiles.size + 1) / 2
        layout(constraints.maxWidth, (rows * (maxHeight + gapPx) - gapPx).coerceAtLeast(0)) {
            tiles.forEachIndexed { index, placeables ->
                val x = sidePx + (index % 2) * (tileWidth + gapPx)
                val y = (index / 2) * (maxHeight + gapPx)
                placeables.forEach { it.place(x, y) }
            }
        }
    }
}

/** The space between a page's parts. */
@Composable
fun OnboardingPageSpacer() {
    Spacer(Modifier.height(YellowstoneTheme.spacing.spacing200))
}

/** The selector page's title and subtitle. */
@Composable
fun ScreenTitles(serverConfig: OnboardingResponseQuery.OnOnboardingSelection?) {
    Column(Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        serverConfig?.onboardingSelectionTitle?.let { Text(it, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3) }
        serverConfig?.onboardingSelectionSubtitle?.let { Text(it, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1) }
    }
}

/** An option's picture: the bundled one, else the server's, on [backgroundColor] when given. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SelectorImage(imageUrl: String?, @DrawableRes bundleDrawableRes: Int?, backgroundColor: Color?) {
    val modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)).let { m -> backgroundColor?.let { m.background(it) } ?: m }
    if (bundleDrawableRes != null) {
        Image(painterResource(bundleDrawableRes), contentDescription = null, modifier = modifier)
    } else {
        GlideImage(model = imageUrl, contentDescription = null, modifier = modifier)
    }
}

/** One option of the selector: a card with its picture and label, outlined when picked; a tap reports it. */
@Composable
fun FeatureSelector(
    modifier: Modifier = Modifier,
    featureId: OnboardingResponseQuery.Feature,
    @DrawableRes bundleDrawableResId: Int?,
    isSelected: Boolean,
    onSelected: (OnboardingResponseQuery.Feature) -> Unit,
    hasBackgroundImage: Boolean,
    fillTextWidth: Boolean = false,
) {
    val colors = YellowstoneTheme.colors
    val shape = RoundedCornerShape(YellowstoneTheme.radii.radius200)
    Column(
        modifier
            .clip(shape)
            .background(colors.backgroundSecondary)
            .border(if (isSelected) 2.dp else 1.dp, if (isSelected) colors.brandPrimary else Color.Gray, shape)
            .clickable { onSelected(featureId) },
    ) {
        FeatureSelectorCardContent(
            fillMaxSize = fillTextWidth,
            bundleDrawableResId = bundleDrawableResId,
            imageUrl = featureId.imageSet?.assets?.firstOrNull()?.url,
            hasBackgroundImage = hasBackgroundImage,
            fillTextWidth = fillTextWidth,
            text = featureId.label,
            textColor = colors.textPrimary,
            textAlign = if (fillTextWidth) TextAlign.Center else TextAlign.Start,
        ).invoke(this)
    }
}
