/*
 * Returns the simple layers button from an anchored-view binding, so a caller can fetch that view
 * on demand through a no-argument function.
 */
package com.galrotra.galrotra.bottomnavigation

import android.view.ViewGroup

import com.galrotra.galrotra.databinding.BottomNavigationAnchoredViewBinding

/**
 * Map simple layers button provider
 */
internal class MapSimpleLayersButtonProvider(private val binding: BottomNavigationAnchoredViewBinding) : () -> ViewGroup {
    override fun invoke(): ViewGroup {
        return binding.mapSimpleLayersButton
    }
}
