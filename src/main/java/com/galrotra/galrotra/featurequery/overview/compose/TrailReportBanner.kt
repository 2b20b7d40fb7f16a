package com.galrotra.galrotra.featurequery.overview.compose

/** The trail reports banner's place in the overview. */
object TrailReportBanner
