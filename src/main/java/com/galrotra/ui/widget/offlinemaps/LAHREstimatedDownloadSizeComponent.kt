package com.galrotra.ui.widget.offlinemaps

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.galrotra.R
import kotlinx.coroutines.flow.StateFlow

/** Where an offline map's download size estimate stands. */
enum class DownloadSizeLoadingState { LOADING, DONE, ERROR }

/** An offline map's estimated download size and whether it is being worked out or failed. */
data class EstimatedDownloadSizeUIState(
    val estimatedDownloadSize: StateFlow<Bytes>,
    val loadingState: StateFlow<DownloadSizeLoadingState>,
)

/**
 * The estimated download size of the offline map being made: the size once known (in MB, or in GB from 1 GB on),
 * a note while it is worked out, and a warning when it can't be saved.
 */
@Composable
fun LAHREstimatedDownloadSizeComponent(estimatedDownloadSizeUIState: StateFlow<EstimatedDownloadSizeUIState>) {
    val uiState by estimatedDownloadSizeUIState.collectAsState()
    val size by uiState.estimatedDownloadSize.collectAsState()
    val loading by uiState.loadingState.collectAsState()
    val text = when (loading) {
        DownloadSizeLoadingState.LOADING -> stringResource(R.string.offline_map_estimated_size_loading)
        DownloadSizeLoadingState.ERROR -> stringResource(R.string.offline_map_estimated_size_error)
        DownloadSizeLoadingState.DONE -> stringResource(
            R.string.offline_map_estimated_size,
            if (size >= GigaBytes(1.0)) size.toGigaBytes().toString(2) else size.toMegaBytes().toString(1),
        )
    }
    Text(text = text, modifier = Modifier.padding(8.dp))
}
