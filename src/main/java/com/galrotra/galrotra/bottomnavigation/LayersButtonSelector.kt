/*
 * Chooses which view acts as the layers button, depending on whether the simple basemap and 3D map
 * buttons are shown.
 */
package com.galrotra.galrotra.bottomnavigation

import android.view.ViewGroup

import com.galrotra.galrotra.databinding.BottomNavigationAnchoredViewBinding

class LayersButtonSelector(
    private val showSimpleBasemapAnd3dMapButtons: Boolean,
    private val binding: BottomNavigationAnchoredViewBinding,
) : () -> ViewGroup {
    override fun invoke(): ViewGroup =
        when {
            // When the flag is false, the activity-mode drawer view is returned instead.
            showSimpleBasemapAnd3dMapButtons -> binding.mapSimpleLayersButton
            else -> binding.drawerOvermapActivityMode
        }
}
