package com.galrotra.galrotra.bottomnavigation

import android.view.ViewGroup

import com.galrotra.galrotra.databinding.BottomNavigationAnchoredViewBinding

/**
 * Basemap compose button provider
 */
internal class BasemapComposeButtonProvider2(private val binding: BottomNavigationAnchoredViewBinding) : () -> ViewGroup {
    /**
     * Reads the view from the binding on every call, not once.
     */
    override fun invoke(): ViewGroup {
        return binding.basemapButtonCompose
    }
}
