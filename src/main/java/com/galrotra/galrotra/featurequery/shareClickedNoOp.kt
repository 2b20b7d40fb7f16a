package com.galrotra.galrotra.featurequery

// Step of the share click flow that does nothing.
val shareClickedNoOp: suspend () -> Unit = {}
