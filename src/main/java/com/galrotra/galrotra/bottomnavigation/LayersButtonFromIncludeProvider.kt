/*
 * Supplies the layers button from the included layout, or null when the binding has no such
 * include.
 */
package com.galrotra.galrotra.bottomnavigation

import android.view.ViewGroup

import com.galrotra.galrotra.databinding.BottomNavigationAnchoredViewBinding

class LayersButtonFromIncludeProvider(
    private val binding: BottomNavigationAnchoredViewBinding,
) : () -> ViewGroup? {
    override fun invoke(): ViewGroup? = binding.mapLayersButtonInclude?.mapLayersButton
}
