package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of its view models.
 */
class BottomNavigationFragmentViewModelsFragment(
    val fragment: Fragment,
) : () -> Fragment {
    /**
     * Always the same instance, so view models live in this fragment's own store.
     */
    override fun invoke(): Fragment = fragment
}
