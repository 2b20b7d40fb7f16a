/*
 * Draws one offline map row in Compose. A weighted text column holds the name, an optional content
 * type and a state line, followed by an optional action button and an overflow button that is
 * always shown. The row's click and the action button share onClick and the isEnabled flag, while
 * the overflow button ignores isEnabled. The state line and the action label come from two private
 * lookups, one keyed by download state and one by view type number.
 */
package com.galrotra.galrotra.offline.recycler

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.roundToInt

/**
 * One offline map row: name, content type (when shown), download state and progress, the row's
 * action and an overflow button. [typeText] is the row's view type in OfflineMapsAdapter, which
 * names the action a tap runs; a disabled row ignores taps.
 */
@Composable
fun OfflineMapItem(
    data: OfflineMapItemData,
    typeText: Int,
    isEnabled: Boolean,
    isHighlighted: Boolean,
    showContentType: Boolean,
    onClick: () -> Unit,
    onOverflowClick: () -> Unit,
) {
    val colors = YellowstoneTheme.colors
    // Modifier order matters here. Background and clickable come before padding, so both the
    // highlight and the tap area cover the padded space.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isHighlighted) colors.backgroundSecondary else colors.backgroundPrimary)
            .clickable(enabled = isEnabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column all the width left over after the buttons.
        Column(modifier = Modifier.weight(1f)) {
            Text(data.name, style = YellowstoneTheme.typography.textSubtitle2, color = colors.textPrimary)
            // The content type line appears only when showContentType is set and the data has a
            // content type.
            if (showContentType) {
                data.contentTypeDisplay?.let {
                    Text(stringResource(it.labelRes), style = YellowstoneTheme.typography.textBody2, color = colors.textSecondary)
                }
            }
            Text(stateText(data), style = YellowstoneTheme.typography.textBody2, color = colors.textSecondary)
        }
        actionText(typeText)?.let { action ->
            TextButton(onClick = onClick, enabled = isEnabled) { Text(stringResource(action)) }
        }
        // The overflow button stays enabled even when the row is disabled.
        TextButton(onClick = onOverflowClick) { Text(stringResource(R.string.offline_map_more_options)) }
    }
}

/**
 * The when has no else branch, so adding a DownloadState constant will not compile until it gets a
 * line here.
 */
@Composable
private fun stateText(data: OfflineMapItemData): String = when (data.downloadState) {
    OfflineMapItemData.DownloadState.AVAILABLE -> stringResource(R.string.offline_map_state_available)
    OfflineMapItemData.DownloadState.QUEUED_FOR_DOWNLOAD -> stringResource(R.string.offline_map_state_queued)
    // The percentage is rounded to the nearest whole number, so 42.5 becomes 43 and 42.4 becomes
    // 42.
    OfflineMapItemData.DownloadState.DOWNLOADING ->
        stringResource(R.string.offline_map_state_downloading, data.percentageDownloaded.roundToInt())
    OfflineMapItemData.DownloadState.PAUSED ->
        stringResource(R.string.offline_map_state_paused, data.percentageDownloaded.roundToInt())
    OfflineMapItemData.DownloadState.FAILED -> stringResource(R.string.offline_map_state_failed)
    OfflineMapItemData.DownloadState.DOWNLOADED -> stringResource(R.string.offline_map_state_downloaded)
    OfflineMapItemData.DownloadState.UPDATE_AVAILABLE -> stringResource(R.string.offline_map_state_update_available)
    OfflineMapItemData.DownloadState.UPDATE_REQUIRED -> stringResource(R.string.offline_map_state_update_required)
}

/** The action label for OfflineMapsAdapter's view types (download, pause, resume, view, retry, update). */
private fun actionText(viewType: Int): Int? = when (viewType) {
    // View types outside 0 to 5 give null, and the row then shows no action button.
    0 -> R.string.offline_map_action_save
    1 -> R.string.offline_map_action_pause
    2 -> R.string.offline_map_action_resume
    3 -> R.string.offline_map_action_view
    4 -> R.string.offline_map_action_retry
    5 -> R.string.offline_map_action_update
    else -> null
}
