package com.galrotra.galrotra.utils

import com.galrotra.core.measurement.bytes.GigaBytes

/** The size in GB with one decimal place, e.g. "12.3 GB". */
fun GigaBytes.formatGigabyteString(): String = toString(1)
