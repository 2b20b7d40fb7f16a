/*
 * Draws one collection row: its name in title style, then a second line built from two string
 * resources around the layer counts, with the count of layers on in bold when shown. A tap first
 * reports the name, id and type to the listener, then calls onClick with only the name and id.
 */
package com.galrotra.galrotra.layers.v2.compose.mapcollections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A collection row: its name and how many of its layers are on; a tap reports the collection's name and id. */
@Composable
fun CollectionItem(
    state: CollectionItemDisplay,
    listener: MapCollectionsListener,
    onClick: (name: String, collectionId: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The listener is called before onClick and is the only one that also gets the
                // collection type.
                listener.onCollectionClicked(state.collectionName, state.id, state.collectionType)
                onClick(state.collectionName, state.id)
            }
            .padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing150),
    ) {
        Text(
            text = state.collectionName,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle6,
        )
        val secondary = state.secondaryText
        // Both resources are resolved during composition, as stringResource requires.
        val prefix = stringResource(secondary.prefixTextResId)
        val suffix = stringResource(secondary.suffixTextResId)
        Text(
            text = buildAnnotatedString {
                // A space follows the prefix. For example, with prefix P, bold count 3, total 12
                // and suffix S, the line reads "P 3/12 S".
                append("$prefix ")
                // When the count is hidden, the slash is left out too, so the same row reads "P 12
                // S".
                if (secondary.showBolededText) {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(secondary.bolededText.toString()) }
                    append("/")
                }
                append("${secondary.textAfterBoldedText} $suffix")
            },
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textBody2,
        )
    }
}
