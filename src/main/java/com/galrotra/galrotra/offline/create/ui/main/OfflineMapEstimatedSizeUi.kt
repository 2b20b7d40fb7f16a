/*
 * Renders the estimated download size panel, coloring the map size and the available-space figure
 * by whether the download exceeds device storage. The view binding is inflated once in the
 * constructor without attaching to the parent. Each render call rewrites both text views from an
 * OfflineMapEstimatedSizeUiDisplay.
 */
package com.galrotra.galrotra.offline.create.ui.main

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.OfflineMapEstimatedSizeLayoutBinding
import com.galrotra.galrotra.offline.create.toEstimatedSizeString
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding
import com.galrotra.galrotra.utils.formatGigabyteString
import com.galrotra.ui.context
import com.galrotra.ui.resources

class OfflineMapEstimatedSizeUi(inflater: LayoutInflater, parent: ViewGroup?) :
    PresentingNotifyingUiFromBinding<OfflineMapEstimatedSizeUiDisplay, Any, OfflineMapEstimatedSizeLayoutBinding>(
        OfflineMapEstimatedSizeLayoutBinding.inflate(inflater, parent, false)
    ) {

    override fun render(display: OfflineMapEstimatedSizeUiDisplay) {
        // When the download exceeds device storage, both the size value and the available-space
        // figure switch to the destructive color; otherwise each uses a different grey.
        val mapSizeColor = if (display.mapSizeExceedsDeviceStorage) {
            ContextCompat.getColor(context, R.color.destructive_button_color)
        } else {
            ContextCompat.getColor(context, com.galrotra.ui.R.color.grey_darken)
        }

        val deviceStorageRemainingColor = if (display.mapSizeExceedsDeviceStorage) {
            ContextCompat.getColor(context, R.color.destructive_button_color)
        } else {
            ContextCompat.getColor(context, R.color.grey_lighten_5)
        }

        // The formatted capacity is inserted into the localized sentence and then searched for
        // again, so only that figure gets colored.
        val fString = resources.getString(
            R.string.offline_map_create_available_space,
            display.deviceStorageCapacityBytes.formatGigabyteString()
        )
        val spannableStr = SpannableString(fString)
        val startIndex = spannableStr.indexOf(display.deviceStorageCapacityBytes.formatGigabyteString())
        // The span runs from the figure's first occurrence to its end; for example, a figure
        // starting at index 10 with length 7 covers indices 10 up to 17.
        val endIndex = startIndex + display.deviceStorageCapacityBytes.formatGigabyteString().length

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
        // of the figure.
        spannableStr.setSpan(ForegroundColorSpan(deviceStorageRemainingColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.offlineMapEstSizeAvailableText.text = spannableStr

        binding.offlineMapEstSizeValue.apply {
            // A null estimate stays null through the safe call, so toEstimatedSizeString, which
            // takes a nullable receiver, decides what to show when no estimate exists.
            text = display.estimatedDownloadSizeBytes?.toGigaBytes().toEstimatedSizeString(context)
            setTextColor(mapSizeColor)
        }
    }
}
