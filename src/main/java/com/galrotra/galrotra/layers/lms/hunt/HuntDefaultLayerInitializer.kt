/*
 * Picks the tag collections a user gets by default for their LMS subscription and passes their IDs
 * to InitializeCollections on the IO dispatcher. invoke reads the first emitted tag lists, lets
 * the optional subscription change choose which groups apply, and matches state tags to the
 * subscription's locations. needsDefaults, hasBasemapEnabled and the metadata filters feed those
 * choices.
 */
package com.galrotra.galrotra.layers.lms.hunt

import com.galrotra.common.layers.domain.model.tag.TagType
import com.galrotra.common.utils.getStringOrNull
import com.galrotra.galrotra.account.subscription.SubscriptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import galrotra.layermanagementservice.api.data.LMSSubscription
import galrotra.layermanagementservice.api.data.Tag
import galrotra.layermanagementservice.api.repository.LMSRepository

class HuntDefaultLayerInitializer(
    val ioDispatcher: CoroutineDispatcher,
    val initializeCollections: InitializeCollections
) {
    suspend operator fun invoke(
        lmsRepository: LMSRepository,
        lmsSubscription: LMSSubscription,
        subscriptionChange: SubscriptionRepository.SubscriptionChange? = null
    ): Unit = withContext(ioDispatcher) {
        // firstOrNull reads one emission, and a flow that ends without emitting gives an empty
        // list.
        val collectionTags = lmsRepository.getAllTagsForTypeFlow(TagType.COLLECTION.type).firstOrNull()?.orEmpty() ?: emptyList()
        val allTags = lmsRepository.getAllTagsFlow().firstOrNull().orEmpty()

        val shouldAddBaseLayerCollection = needsDefaults(subscriptionChange)
        val rootLayersTag = if (shouldAddBaseLayerCollection) allTags.find { it.tagId == "root_layers" } else null

        // Added only when no layer tagged "basemaps" is currently on.
        val basemapsTag = if (!hasBasemapEnabled(lmsRepository)) {
            allTags.find { it.tagId == "basemaps" }
        } else {
            null
        }

        val nationalTags = if (shouldAddBaseLayerCollection) collectionTags.nationalTags() else emptyList()

        // State tags apply on first setup or any upgrade, and other changes add none.
        val stateTags = when {
            subscriptionChange is SubscriptionRepository.SubscriptionChange.Upgrade -> collectionTags.stateTags()
            subscriptionChange == null -> collectionTags.stateTags()
            else -> emptyList()
        }

        // Locations with no subdivision, or whose subdivision matches no state tag ID, are
        // skipped, and null locations give none.
        val subscriptionStateTags = lmsSubscription.locations?.mapNotNull { location ->
            location.subdivision?.let { subdivision ->
                stateTags.find { it.tagId == subdivision }
            }
        } ?: emptyList()

        // Missing single tags are null and dropped here; the order is national, state, root, then
        // basemaps.
        val collectionsToInitialize = (nationalTags + subscriptionStateTags + rootLayersTag + basemapsTag)
            .filterNotNull()
            .map { it.tagId }

        initializeCollections(lmsRepository, collectionsToInitialize)
    }

    /**
     * True on first setup (null) or an upgrade from basic, and false for any other change.
     */
    fun needsDefaults(subscriptionChange: SubscriptionRepository.SubscriptionChange?): Boolean {
        return when (subscriptionChange) {
            null -> true
            is SubscriptionRepository.SubscriptionChange.Upgrade -> subscriptionChange.oldSubscription.isBasic()
            else -> false
        }
    }

    suspend fun hasBasemapEnabled(lmsRepository: LMSRepository): Boolean {
        // False when the flow emits nothing or no layer in it is on.
        return lmsRepository.getUserLayersForTagIdFlow("basemaps").firstOrNull()?.any { it.layerOn } ?: false
    }

    // Filter down to tags whose metadata type is "OTHER"
    fun List<Tag>.nationalTags(): List<Tag> {
        // Case is ignored, and tags without metadata or a string "type" are skipped, with input
        // order kept.
        return buildList {
            for (tag in this@nationalTags) {
                tag.metadata?.getStringOrNull("type")?.let {
                    if (it.equals("OTHER", ignoreCase = true)) {
                        add(tag)
                    }
                }
            }
        }
    }

    // Filter down to just state tags.
    fun List<Tag>.stateTags(): List<Tag> {
        // Same matching as nationalTags, but against "STATE".
        return buildList {
            for (tag in this@stateTags) {
                tag.metadata?.getStringOrNull("type")?.let {
                    if (it.equals("STATE", ignoreCase = true)) {
                        add(tag)
                    }
                }
            }
        }
    }

    companion object
}
