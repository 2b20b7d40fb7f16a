/*
 * Holds the maximum number of rich content results, chosen once per vertical through
 * handleVerticalSpecificBehavior.
 */
package com.galrotra.galrotra.featurequery.richcontent

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

object RichContentConstants {
    val RESULT_LIMIT: Int =
        handleVerticalSpecificBehavior<Int>(
        { 0 },
        { 20 },
        { 25 },
        { 0 },
    )
}
