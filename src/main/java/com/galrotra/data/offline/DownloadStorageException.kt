package com.galrotra.data.offline

import com.galrotra.core.measurement.bytes.BinarySize
import java.io.IOException
import java.util.UUID

/**
 * Exception thrown when a download can't be started because there is not enough storage space
 * available.
 */
class DownloadStorageException(val offlineMapId: UUID, val requiredSpace: BinarySize, val availableSpace: BinarySize) :
    IOException("Insufficient storage space ($availableSpace) for offline map $offlineMapId ($requiredSpace)")
