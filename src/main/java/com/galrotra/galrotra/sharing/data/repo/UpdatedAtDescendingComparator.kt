package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.data.sharing.grants.GrantsFetchDataModel

/**
 * A comparator to compare [GrantsFetchDataModel] objects based on their [updatedAt] property in descending order.
 */
internal class UpdatedAtDescendingComparator : Comparator<GrantsFetchDataModel> {
    /**
     * Compares two [GrantsFetchDataModel] objects based on their updated at property
     * in descending order.
     *
     * @param first the first object
     * @param second the second object
     * @return a negative integer, zero, or a positive integer as the first argument's updated at is greater than, equal to, or less than the second's
     */
    override fun compare(first: GrantsFetchDataModel, second: GrantsFetchDataModel): Int {
        // Arguments are swapped to reverse natural order, so the newest updatedAt comes first;
        // e.g. first=5, second=3 gives a negative result.
        return compareValues(second.updatedAt, first.updatedAt)
    }
}
