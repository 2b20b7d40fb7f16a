/*
 * Orders offline content by its map's createdAt in descending order, because the arguments to
 * compareValues are swapped.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.offlinecontent.OfflineContent

class OfflineContentCreatedAtDescendingComparator() : Comparator<OfflineContent> {
    override fun compare(a: OfflineContent, b: OfflineContent) =
        compareValues(b.offlineMap.createdAt, a.offlineMap.createdAt)
}
