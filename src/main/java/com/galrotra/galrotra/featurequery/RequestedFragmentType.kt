package com.galrotra.galrotra.featurequery

/** The query card tab a caller asks to open on (FeatureQueryBasicData); null opens on the first tab. */
data class RequestedFragmentType(val fragmentType: FeatureQueryStatePagerAdapter.FragmentType)
