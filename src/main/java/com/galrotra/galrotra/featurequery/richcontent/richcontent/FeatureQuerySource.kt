package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.geometry.ONXPoint

/**
 * Sealed, so every source is declared in this package and module, and a when over sources can be
 * exhaustive.
 */
sealed class FeatureQuerySource(open val onxPoint: ONXPoint)
