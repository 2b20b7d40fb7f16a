/*
 * Saves a batch of collection links and wraps the Unit result of saveAll in a Success, with no
 * failure branch.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.raizlabs.android.dbflow.config.FlowManager

internal suspend fun saveCollectionEntities(entities: List<ContentCollectionMarkupJoin>): Success<Unit> =
    Success(FlowManager.getModelAdapter(ContentCollectionMarkupJoin::class.java).saveAll(entities))
