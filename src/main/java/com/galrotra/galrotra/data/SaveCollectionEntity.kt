/*
 * Saves one collection link and returns it in a Success when the adapter's save reports true, or a
 * Failure with a fixed message otherwise, sending no table-change notification.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.raizlabs.android.dbflow.config.FlowManager

internal suspend fun saveCollectionEntity(entity: ContentCollectionMarkupJoin): ONXResult<ContentCollectionMarkupJoin> =
    if (FlowManager.getModelAdapter(ContentCollectionMarkupJoin::class.java).save(entity)) {
        Success(entity)
    } else {
        Failure("Unable to save ContentCollectionEntity")
    }
