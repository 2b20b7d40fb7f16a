/*
 * Draws a fixed-size indicator for one DownloadIndicatorState. It shows a cloud icon for idle,
 * failed or finished downloads and a StoppableProgressCircle while a download is pending or
 * running. Each icon carries its own content description and theme tint. A finished download can
 * show either a saved icon or a remove icon, depending on the state's flag.
 */
package com.galrotra.backcountry.common.ui.custom.download

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.progress.StoppableProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun DownloadIndicator(
    state: DownloadIndicatorState,
    modifier: Modifier = Modifier
) {
    // The parameter is shadowed, so every branch below gets this same modifier and all states
    // render with sizing300 appended after whatever the caller passed.
    val modifier = modifier
        .size(YellowstoneTheme.sizing.sizing300)
    // The when is exhaustive over the sealed state class, so adding a new state forces a new
    // branch here.
    when (state) {
        DownloadIndicatorState.NotDownloaded ->
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_cloud_download_24),
                contentDescription = stringResource(R.string.download_not_synced_description),
                modifier = modifier,
                tint = YellowstoneTheme.colors.iconPrimary
            )

        // Pending has no progress, so it passes null, the same value a Downloading state without
        // known progress would pass.
        DownloadIndicatorState.Pending ->
            StoppableProgressCircle(
                progress = null,
                modifier = modifier
            )

        is DownloadIndicatorState.Downloading ->
            StoppableProgressCircle(
                progress = state.progress,
                modifier = modifier
            )

        // Failed uses the error tint to set it apart from the primary-tinted not-downloaded icon.
        DownloadIndicatorState.Failed ->
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_cloud_failed_24),
                contentDescription = stringResource(R.string.download_failed_description),
                modifier = modifier,
                tint = YellowstoneTheme.colors.iconMessageError
            )

        is DownloadIndicatorState.Downloaded ->
            if (state.showRemoveIcon) {
                // With showRemoveIcon set, a finished download shows the remove icon in the same
                // error tint as Failed, signalling that a tap removes it.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_cloud_remove_24),
                    contentDescription = stringResource(R.string.remove_download_description),
                    modifier = modifier,
                    tint = YellowstoneTheme.colors.iconMessageError
                )
            } else {
                // The normal finished look uses the brand colour rather than the icon colour.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_cloud_saved_24),
                    contentDescription = stringResource(R.string.download_synced_description),
                    modifier = modifier,
                    tint = YellowstoneTheme.colors.brandPrimary
                )
            }
    }
}
