package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.featurequery.FeatureQueryStatePagerAdapter.FragmentType
import timber.log.Timber

/**
 * Keeps the list free of duplicates. The callback runs only when the type was actually added.
 */
fun MutableList<FragmentType>.addIfNotAlreadyAdded(fragmentType: FragmentType, ifAdded: () -> Unit) {
    if (!contains(fragmentType)) {
        Timber.i("MapQueryFragmentTabs add $fragmentType")
        add(fragmentType)
        ifAdded()
    }
}

/**
 * Absent types are a no-op, and the callback runs only after an actual removal.
 */
fun MutableList<FragmentType>.removeIfContains(fragmentType: FragmentType, ifRemoved: () -> Unit) {
    if (contains(fragmentType)) {
        Timber.i("MapQueryFragmentTabs remove $fragmentType")
        remove(fragmentType)
        ifRemoved()
    }
}
