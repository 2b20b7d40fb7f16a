/*
 * Maps each flag to a download limit: true gives 1 and false gives null.
 */
package com.galrotra.data.offline.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private fun Flow<Boolean>.mapToMaxDownloads(): Flow<Int?> =
    map { if (it) 1 else null }
