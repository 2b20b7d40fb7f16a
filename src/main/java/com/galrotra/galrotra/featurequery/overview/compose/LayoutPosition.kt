package com.galrotra.galrotra.featurequery.overview.compose

/** Where an icon stat sits in its group, which sets its rounding and spacing. */
enum class LayoutPosition { TOP, MIDDLE, BOTTOM }
