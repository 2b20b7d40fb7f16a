package com.galrotra.ui.compose.customcomposables.technicalRating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.ui.R
import com.galrotra.ui.compose.customcomposables.ComposeBottomSheetListener
import com.galrotra.ui.compose.theme.BaseWhite
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

/** Told when the technical rating sheet is closed. */
interface TechnicalRatingCardListener : ComposeBottomSheetListener

/** Rating 1 (easiest) to 10 (hardest), green through orange to red. */
private val technicalRatingColors = listOf(
    Color(0xFF84D401), Color(0xFF6CBD04), Color(0xFF8BB20D), Color(0xFFC8AB1A), Color(0xFFF6A520),
    Color(0xFFF79F0E), Color(0xFFF49301), Color(0xFFE87301), Color(0xFFDB5401), Color(0xFFCA2901),
)

/** One row per rating, easiest first: the rating number in its colour, and its label. */
@Composable
fun TechnicalRatingList(modifier: Modifier = Modifier) {
    val dimens = BrandTheme.dimens
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimens.small),
    ) {
        items(technicalRatingColors.size) { index ->
            val rating = index + 1
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = dimens.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.size(32.dp).clip(CircleShape).background(technicalRatingColors[index]),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = rating.toString(), color = BaseWhite, style = BrandTheme.typography.subtitle3)
                }
                Text(
                    text = stringResource(R.string.technical_rating_level, rating),
                    modifier = Modifier.padding(start = dimens.medium),
                    style = BrandTheme.typography.body1,
                    color = BrandTheme.colors.onBackground,
                )
            }
        }
    }
}
