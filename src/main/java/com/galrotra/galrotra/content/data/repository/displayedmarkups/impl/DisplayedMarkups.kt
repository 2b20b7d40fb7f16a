/*
 * Keeps two in-memory caches of markups in step and serves reads from them: one holds the markup
 * records and the other holds their map features. Every public method switches to the injected
 * dispatcher and then takes one shared mutex, so reads and writes never interleave. Each write
 * updates cachedMarkups first and markupFeatures second. Nothing written here reaches observers
 * until publishVisibleMarkups copies the current visible markups and render features into the two
 * state flows, so callers must call it after changing the caches. The kotlinx Mutex is not
 * reentrant, so code running under the lock must not call another method of this class.
 */
package com.galrotra.galrotra.content.data.repository.displayedmarkups.impl

import com.mapbox.geojson.Feature
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.data.repository.displayedmarkups.api.MarkupTypeVisibilityGrouping
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The high level interactions here are:
 * reset - re-populates all caches with the given markups
 * upsert/updateVisibility/remove - add/update/remove items in the various caches internal to this class
 * **/
class DisplayedMarkups(
    private val cachedMarkups: CachedMarkups,
    private val markupFeatures: MarkupFeatures,
    private val defaultDispatcher: CoroutineDispatcher
) {
    /**
     * Starts empty and is assigned only in publishVisibleMarkups, so collectors get an empty list
     * until the first publish.
     */
    private val _visibleMarkups = MutableStateFlow<List<Markup>>(listOf())
    val visibleMarkups: StateFlow<List<Markup>> = _visibleMarkups

    /**
     * Keyed by the Markup object itself, so lookups depend on Markup's equals and hashCode rather
     * than on its uuid alone.
     */
    private val _renderFeatures = MutableStateFlow<Map<Markup, Feature>>(mapOf())
    val renderFeatures: StateFlow<Map<Markup, Feature>> = _renderFeatures

    /**
     * Guards both caches together, so no caller of this class sees one cache changed and the other
     * not yet changed.
     */
    private val mutex = Mutex()

    /**
     * Rebuilds both caches from the same list but publishes nothing; publishVisibleMarkups must
     * follow before the flows reflect the new data.
     */
    suspend fun reset(allMarkups: List<Markup>) =
        withContext(defaultDispatcher) {
            mutex.withLock {
                println("Logging trace metric: loading ${allMarkups.size} markups into cache")

                cachedMarkups.reset(allMarkups)
                println("Logging trace metric: cached markups finished ${allMarkups.size} markups into cache")

                markupFeatures.reset(allMarkups)
                println("Logging trace metric: features finished ${allMarkups.size} markups into cache")


            }
        }

    suspend fun findByType(type: MarkupType): List<Markup> =
        withContext(defaultDispatcher) {
            mutex.withLock {
                cachedMarkups.findByType(type)
            }
        }

    suspend fun findById(uuid: String): Markup? =
        withContext(defaultDispatcher) {
            mutex.withLock {
                cachedMarkups.findById(uuid)
            }
        }

    suspend fun findById(uuids: List<String>): List<Markup> =
        withContext(defaultDispatcher) {
            mutex.withLock {
                cachedMarkups.findById(uuids)
            }
        }

    /**
     * Both caches get the same markup while the lock is held, which keeps their contents matched
     * for later removals and visibility updates.
     */
    suspend fun upsert(markup: Markup) =
        withContext(defaultDispatcher) {
            mutex.withLock {
                cachedMarkups.upsert(markup)
                markupFeatures.upsert(markup)

                //TODO are we logging these?
                val cachedCount = cachedMarkups.count()
                val haveFeaturesCount = markupFeatures.count()
            }
        }

    /**
     * Once the lock is taken, NonCancellable lets both cache updates finish even if the caller is
     * cancelled, so the record and feature caches cannot be left half-updated.
     */
    suspend fun upsert(markups: List<Markup>) =
        withContext(defaultDispatcher) {
            mutex.withLock {
                // the cache update runs non-cancellable while the lock is held
                withContext(NonCancellable) {
                    cachedMarkups.upsert(markups)
                    markupFeatures.upsert(markups)

                    //TODO are we logging these?
                    val cachedCount = cachedMarkups.count()
                    val haveFeaturesCount = markupFeatures.count()
                }
            }
        }

    suspend fun remove(markup: Markup) =
        withContext(defaultDispatcher) {
            mutex.withLock {
                cachedMarkups.remove(markup)
                markupFeatures.remove(markup)

                //TODO are we logging these?
                val cachedCount = cachedMarkups.count()
                val haveFeaturesCount = markupFeatures.count()
            }
        }

    /**
     * Removes by uuid strings, while remove(List<Markup>) removes by markup objects; each cache
     * has its own method for each form.
     */
    suspend fun removeMarkups(markups: List<String>) =
        withContext(defaultDispatcher) {
            mutex.withLock {
                cachedMarkups.removeByUUID(markups)
                markupFeatures.removeMarkupsById(markups)
                val cachedCount = cachedMarkups.count()
                val haveFeaturesCount = markupFeatures.count()
            }
        }

    suspend fun remove(markups: List<Markup>) =
        withContext(defaultDispatcher) {
            mutex.withLock {
                cachedMarkups.removeByMarkups(markups)
                markupFeatures.removeMarkups(markups)

                //TODO are we logging these?
                val cachedCount = cachedMarkups.count()
                val haveFeaturesCount = markupFeatures.count()
            }
        }

    suspend fun mostRecent(): Markup? =
        withContext(defaultDispatcher) {
            mutex.withLock {
                cachedMarkups.mostRecent()
            }
        }

    suspend fun markupGroupAttributes(): List<MarkupTypeVisibilityGrouping> =
        withContext(defaultDispatcher) {
            mutex.withLock {
                cachedMarkups.markupGroupAttributes()
            }
        }

    /**
     * Runs without cancellation for the same reason as the batch upsert. Only the markups that
     * cachedMarkups reports as updated are passed on to have their features rebuilt.
     */
    suspend fun updateVisibility(markupUUIDs: Set<String>, visible: Boolean) =
        withContext(defaultDispatcher) {
            mutex.withLock {
                // the cache update runs non-cancellable while the lock is held
                withContext(NonCancellable) {
                    val startCachedMarkups = System.currentTimeMillis()

                    val updatedMarkups = cachedMarkups.updateVisibility(markupUUIDs, visible)

                    val startUpdatingMarkupFeatures = System.currentTimeMillis()
                    markupFeatures.updateVisibility(updatedMarkups)
                    // This value is a duration, not an end time: a start of 1000 ms and a reading
                    // of 1040 ms give 40.
                    val endUpdatingMarkupFeatures = System.currentTimeMillis() - startUpdatingMarkupFeatures
                    println("Logging trace metric: rebuild  ${updatedMarkups.size} markup features in $endUpdatingMarkupFeatures ms")

                    // Measured from before the cache update, so it covers both the record and the
                    // feature steps.
                    val fullUpdateVisibilityDuration = System.currentTimeMillis() - startCachedMarkups
                    println("Logging trace metric: updated visibility=$visible of ${markupUUIDs.size} cached markups in $fullUpdateVisibilityDuration ms")


                    //data consistency checks, it would be better to actually record an error how much cached markup count and
                    // features counts differ for metrics to debug
                    val cachedCount = cachedMarkups.count()
                    val haveFeaturesCount = markupFeatures.count()
                }
            }

        }

    /**
     * Both values are read under the lock, so they come from the same cache state. Collectors can
     * still see visibleMarkups change before renderFeatures does, because the two assignments are
     * separate. A StateFlow skips emitting a value equal to its current one, so republishing
     * unchanged data does not notify collectors.
     */
    suspend fun publishVisibleMarkups() {
        withContext(defaultDispatcher) {
            mutex.withLock {
                _visibleMarkups.value = cachedMarkups.visible()
                _renderFeatures.value = markupFeatures.renderFeatures()

                val markupsSize = _visibleMarkups.value.size
                val featuresSize = _renderFeatures.value.size

                println("Logging trace metric: publishing visible markups and features count ${_visibleMarkups.value.size}")
                //TODO else logging error  when markups and features are different counts
            }
        }
    }

}
