/*
 * Names why content list data reloads; only CollectionModified carries data, the modified
 * collection names, and it compares by value.
 */
package com.galrotra.galrotra.content.contentlist.providers.utils

/**
 * Reasons the content list data is refreshed.
 */
sealed class RefreshDataReason {
    data object VisibleMarkups : RefreshDataReason()
    data object SyncFinished : RefreshDataReason()

    data class CollectionModified(val modifiedCollections: List<String>) : RefreshDataReason()
    data object MarkupsDeleted : RefreshDataReason()
}
