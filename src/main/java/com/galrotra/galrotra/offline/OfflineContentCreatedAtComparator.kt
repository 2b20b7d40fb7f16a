/*
 * Orders offline content by its map's createdAt in ascending order, using compareValues on the two
 * values.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.offlinecontent.OfflineContent

class OfflineContentCreatedAtComparator() : Comparator<OfflineContent> {
    override fun compare(a: OfflineContent, b: OfflineContent) =
        compareValues(a.offlineMap.createdAt, b.offlineMap.createdAt)
}
