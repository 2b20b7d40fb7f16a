/*
 * Data item for a row with an icon, a header and a value, able to copy coordinates to the
 * clipboard. Icon, header and optional action text are resource IDs, with 0 meaning no action
 * text. The saveCoordinatesToClip lambda performs the copy with the stored context and shows a
 * toast for the result.
 */
package com.galrotra.galrotra.bottomsheet.recycler.featurequery

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.utils.getClipboardManager
import com.galrotra.ui.R

class BottomSheetRecyclerViewIconStat(
    @DrawableRes val iconId: Int,
    @StringRes val headerId: Int,
    val value: CharSequence,
    @StringRes val actionTextId: Int = 0,
    private val context: Context,
    private val beforeCopy: (() -> Unit)? = null
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.ICON_STAT

    /**
     * beforeCopy runs before the clipboard is looked up, so it fires even when the copy then
     * fails.
     */
    val saveCoordinatesToClip: (coords: CharSequence) -> Unit = { coords ->
        beforeCopy?.invoke()
        val clipboard: ClipboardManager? = context?.getClipboardManager()
        clipboard?.let {
            // The clip is plain text labelled with the coordinates label string, and it replaces
            // the current primary clip.
            val clip: ClipData = ClipData.newPlainText(context?.getString(R.string.coordinates_clipboard_label), coords)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, R.string.coordinates_copy_successful, Toast.LENGTH_LONG).show()
        } ?: Toast.makeText(context, R.string.coordinates_copy_unsuccessful, Toast.LENGTH_SHORT).show()
    }
}
