package com.galrotra.data.offline.impl.api

import com.galrotra.core.measurement.bytes.MebiBytes

/**
 * Four mebibytes: 4 × 1,048,576 = 4,194,304 bytes, well within Int range.
 */
val WINDOW_SIZE = MebiBytes(4.0).toBytes()
