package com.galrotra.data.offline.impl

import com.galrotra.tilestore.v1.SyncOuterClass.UpdateTilesetResponse
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector, which records last received response cursor, and sends it downstream.
 */
class CursorRecordingCollector(
    private val lastReceivedResponseCursor: ObjectRef<String?>,
    private val downstream: FlowCollector<UpdateTilesetResponse>,
) : FlowCollector<UpdateTilesetResponse> {
    override suspend fun emit(value: UpdateTilesetResponse) {
        // The cursor is stored before forwarding, so if downstream throws, the ref still holds the
        // cursor of the response that failed.
        lastReceivedResponseCursor.element = value.cursor
        downstream.emit(value)
    }
}
