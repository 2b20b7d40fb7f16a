package com.galrotra.galrotra.discover.discovertrails

import androidx.fragment.app.Fragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment

/** The bottom navigation that shows [fragment] as a tab (its parent); null when another screen hosts it. */
internal fun bottomNavigationFragment(fragment: Fragment): BottomNavigationFragment? =
    fragment.parentFragment as? BottomNavigationFragment
