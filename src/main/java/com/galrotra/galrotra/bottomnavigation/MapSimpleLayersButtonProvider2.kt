/*
 * Supplies the binding's simple layers button unconditionally, with no flag check and no null
 * case.
 */
package com.galrotra.galrotra.bottomnavigation

import android.view.ViewGroup

import com.galrotra.galrotra.databinding.BottomNavigationAnchoredViewBinding

class MapSimpleLayersButtonProvider2(
    private val binding: BottomNavigationAnchoredViewBinding
) : () -> ViewGroup {
    override fun invoke(): ViewGroup = binding.mapSimpleLayersButton
}
