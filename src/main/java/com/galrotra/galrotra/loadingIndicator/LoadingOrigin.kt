package com.galrotra.galrotra.loadingIndicator

/** What a load shown by the loading indicator was for ([origin] is reported when it shows). */
data class LoadingOrigin(val origin: String)
