package com.galrotra.galrotra.bottomnavigation

import android.view.ViewGroup

import com.galrotra.galrotra.databinding.BottomNavigationAnchoredViewBinding

class MapSimpleLayersButtonProvider(
    private val binding: BottomNavigationAnchoredViewBinding
) : () -> ViewGroup {
    /**
     * Reads the view from the binding on every call; nothing cached.
     */
    override fun invoke(): ViewGroup = binding.mapSimpleLayersButton
}
