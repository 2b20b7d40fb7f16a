package com.galrotra.galrotra.discover.discovertrails

import android.app.Activity
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment

/**
 * The bottom navigation's interaction listener that the host activity provides. Throws when the
 * activity is gone or does not provide one.
 */
fun Activity?.asBottomNavListener(): BottomNavigationFragment.BottomNavigationFragmentInteractionListener =
    (this as? BottomNavigationFragment.ProvidesBottomNavigationFragmentInteractionListener)
        ?.provideBottomNavigationFragmentInteractionListener()
        ?: throw IllegalStateException("$this must implement ProvidesBottomNavigationFragmentInteractionListener")
