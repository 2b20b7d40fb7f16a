package com.galrotra.galrotra.featurequery.overview

// Suspend block for showRichContentPlace that does nothing.
internal val showRichContentPlaceNoOp: suspend () -> Unit = {}
