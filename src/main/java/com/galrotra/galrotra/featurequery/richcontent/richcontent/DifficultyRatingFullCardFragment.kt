/*
 * Defines reusable lazy-list item lambdas: four headers that show the localized label of one
 * DifficultyRating value each (EASY, MODERATE, DIFFICULT, EXTREME) in the theme's textTitle4
 * style, and a full-width blank spacer. Each is a LazyItemScope extension, so it can be passed
 * directly as the content of a lazy list item call.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

import com.galrotra.galrotra.featurequery.overview.compose.DifficultyRating
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal val easyLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(DifficultyRating.EASY.difficultyRes),
        style = YellowstoneTheme.typography.textTitle4
    )
}

internal val moderateLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(DifficultyRating.MODERATE.difficultyRes),
        style = YellowstoneTheme.typography.textTitle4
    )
}

internal val difficultLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(DifficultyRating.DIFFICULT.difficultyRes),
        style = YellowstoneTheme.typography.textTitle4
    )
}

internal val extremeLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(DifficultyRating.EXTREME.difficultyRes),
        style = YellowstoneTheme.typography.textTitle4
    )
}

/**
 * Takes the whole row width but draws nothing, adding a fixed 80 dp of empty vertical space
 * wherever it is placed in the list.
 */
internal val difficultySpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(80.dp))
}
