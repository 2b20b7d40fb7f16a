/*
 * Orders offline content by map name ignoring case, lowercasing both names with the default locale
 * on every comparison, so "alps" sorts before "Bern".
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.offlinecontent.OfflineContent
import java.util.Locale

class OfflineContentNameComparator() : Comparator<OfflineContent> {
    override fun compare(a: OfflineContent, b: OfflineContent) =
        compareValues(
            a.offlineMap.name.lowercase(Locale.getDefault()),
            b.offlineMap.name.lowercase(Locale.getDefault())
        )
}
