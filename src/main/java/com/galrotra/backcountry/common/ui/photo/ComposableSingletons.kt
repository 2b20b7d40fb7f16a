/*
 * Holds the composable lambdas for the photo viewer's toolbar icons, retry label and loading
 * placeholder as properties of one object. Each lambda is created once, and the same instance is
 * reused wherever it is passed.
 */
package com.galrotra.backcountry.common.ui.photo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.sharp.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    /**
     * The content description comes from a string resource, so it is resolved at composition time
     * and follows the current locale.
     */
    val `overflowIcon`: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = stringResource(R.string.photo_viewer_overflow_description),
        )
    }

    val `closeIcon`: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Sharp.Close,
            contentDescription = stringResource(R.string.photo_viewer_close_description),
        )
    }

    /**
     * The RowScope receiver lets this lambda be passed where a Row-scoped content slot is
     * expected. The unnamed arguments after text are the modifier and then the color.
     */
    val `tryAgainText`: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.photo_viewer_try_again_message),
            Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing300,
                vertical = YellowstoneTheme.spacing.spacing150,
            ),
            Color.White,
            style = YellowstoneTheme.typography.textButton1,
        )
    }

    /**
     * The signature matches the loading slot of Coil's SubcomposeAsyncImage. The loading state is
     * ignored, and BCPhotoViewerLoading is always shown.
     */
    val `loadingImage`: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit) =
        { _ -> BCPhotoViewerLoading() }
}
