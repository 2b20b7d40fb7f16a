/*
 * Gives the same case-insensitive name ordering as the ascending comparator, reversed by passing b
 * before a; names are lowercased with the default locale on each compare.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.offlinecontent.OfflineContent
import java.util.Locale

class OfflineContentNameDescendingComparator() : Comparator<OfflineContent> {
    override fun compare(a: OfflineContent, b: OfflineContent) =
        compareValues(
            b.offlineMap.name.lowercase(Locale.getDefault()),
            a.offlineMap.name.lowercase(Locale.getDefault())
        )
}
