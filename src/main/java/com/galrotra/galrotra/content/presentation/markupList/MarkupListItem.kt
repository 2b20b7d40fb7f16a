/*
 * Defines the rows of a markup list for a RecyclerView: section headers, markup entries, a list
 * header with counts and toggle states, a shared-with row and a placeholder for an empty search.
 * Markup entries are built from either a Markup or a Route through companion factories, which wrap
 * the name and a formatted creation date as StringWrapper text. DiffCallback lets DiffUtil pair
 * old and new rows by subtype and id, then compares only the fields each row displays to decide
 * whether it must be rebound.
 */
package com.galrotra.galrotra.content.presentation.markupList

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.common.time.toDate
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.wrap
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.utils.getCreateDateTime_Option1
import com.galrotra.galrotra.utils.getCreatedDateTime_Option1
import com.usercreatedcontent.domain.data.route.Route

/**
 *  Markup List item types
 */
sealed class MarkupListItem {

    /**
     * Section header item with a title and subtext, expandable.
     */
    data class MarkupSectionHeaderItem(
        val id: String,
        val title: StringWrapper,
        val subtext: StringWrapper,
        val isExpanded: Boolean
    ) : MarkupListItem()

    /**
     * Markup item
     */
    data class MarkupItem(
        val id: String,
        val type: String?,
        val title: StringWrapper,
        val subtitle: StringWrapper,
        val thumbnail: MarkupThumbnail,
        val isChecked: Boolean,
        val isVisible: Boolean,
        val isInSharedFolder: Boolean,
        val authorInfo: OtherAccountInfo?
    ) : MarkupListItem() {

        companion object {
            /**
             * The type and thumbnail pass through unchanged, the id comes from the markup's uuid,
             * and callers may omit authorInfo and isInSharedFolder, which default to null and
             * false.
             */
            fun fromMarkup(
                markup: Markup,
                type: String?,
                thumbnail: MarkupThumbnail,
                authorInfo: OtherAccountInfo? = null,
                // falls back to the markup's own selection state when null
                isChecked: Boolean? = null,
                isVisible: Boolean,
                isInSharedFolder: Boolean = false
            ) = MarkupItem(
                id = markup.uuid,
                type = type,
                title = markup.name.wrap(),
                subtitle = markup.getCreatedDateTime_Option1().wrap(),
                thumbnail = thumbnail,
                isChecked = isChecked ?: markup.isSelected,
                isVisible = isVisible,
                isInSharedFolder = isInSharedFolder,
                authorInfo = authorInfo
            )

            /**
             * The row id comes from the route's contentItemId, and createdAt is converted with
             * toDate before formatting. A null isChecked becomes false here, so a route row starts
             * unchecked rather than taking any stored selection.
             */
            fun fromUCCRoute(
                route: Route,
                type: String?,
                thumbnail: MarkupThumbnail,
                authorInfo: OtherAccountInfo?,
                isChecked: Boolean?,
                isVisible: Boolean,
                isInSharedFolder: Boolean
            ) = MarkupItem(
                id = route.contentItemId,
                type = type,
                title = route.name.wrap(),
                subtitle = route.createdAt.toDate().getCreateDateTime_Option1().wrap(),
                thumbnail = thumbnail,
                isChecked = isChecked == true,
                isVisible = isVisible,
                isInSharedFolder = isInSharedFolder,
                authorInfo = authorInfo
            )
        }
    }

    /**
     * List header with count, total, select-all and only-on-map state.
     */
    data class MarkupListHeaderItem(
        val id: String = "LIST_HEADER",
        val count: Int,
        val total: Int,
        val filterCount: Int = 0,
        val selectAllChecked: Boolean = false,
        val onlyOnMapChecked: Boolean,
        val showSelect: Boolean,
        val syncStatus: MarkupSyncStatus? = null,
        val limitedList: Boolean = false
    ) : MarkupListItem()

    /**
     * no search results View
     */
    data object MarkupSearchNoResults : MarkupListItem()

    /**
     * It has no members and no equals override, so when DiffCallback compares syncStatus it
     * matches only the same instance or two nulls.
     */
    class MarkupSyncStatus

    /**
     * Not a data class, so its properties are filled after construction. All three must be set
     * before the item is compared, hashed, printed or diffed, or a lateinit access exception is
     * thrown.
     */
    class SharedWithComponentItem : MarkupListItem() {
        lateinit var id: String
        lateinit var sharedWithUsers: List<SharedWithUser>
        lateinit var onClick: () -> Unit

        /**
         * onClick takes part in equality here, but DiffCallback's content check leaves it out.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SharedWithComponentItem) return false
            return id == other.id &&
                sharedWithUsers == other.sharedWithUsers &&
                onClick == other.onClick
        }

        /**
         * Combines the same three fields that equals compares, using the usual multiply-by-31
         * chaining, so equal items produce equal hashes.
         */
        override fun hashCode(): Int =
            (id.hashCode() * 31 + sharedWithUsers.hashCode()) * 31 + onClick.hashCode()

        override fun toString(): String =
            "SharedWithComponentItem(id=$id, sharedWithUsers=$sharedWithUsers, onClick=$onClick)"
    }

    object DiffCallback : DiffUtil.ItemCallback<MarkupListItem>() {

        /**
         * Rows are the same item only if they share a subtype and an id. The list header's id
         * defaults to "LIST_HEADER", so two headers built with the default always match. The
         * no-results row is a single object, so matching its type is enough.
         */
        override fun areItemsTheSame(oldItem: MarkupListItem, newItem: MarkupListItem): Boolean =
            if (oldItem is MarkupItem) {
                newItem is MarkupItem && oldItem.id == newItem.id
            } else if (oldItem is MarkupSectionHeaderItem) {
                newItem is MarkupSectionHeaderItem && oldItem.id == newItem.id
            } else if (oldItem is MarkupListHeaderItem) {
                newItem is MarkupListHeaderItem && oldItem.id == newItem.id
            } else if (oldItem is SharedWithComponentItem) {
                newItem is SharedWithComponentItem && oldItem.id == newItem.id
            } else if (oldItem is MarkupSearchNoResults) {
                newItem is MarkupSearchNoResults
            } else { // exhaust all branches
                // Reached only by a MarkupListItem subtype that has no branch above.
                throw NoWhenBranchMatchedException()
            }

        /**
         * DiffUtil calls this only for pairs where areItemsTheSame returned true, so newItem
         * already has oldItem's subtype. That is why the markup branch can cast without checking
         * first.
         */
        override fun areContentsTheSame(oldItem: MarkupListItem, newItem: MarkupListItem): Boolean =
            if (oldItem is MarkupItem) {
                // id and type are not compared here because matching ids were already required. A
                // change to either field alone does not rebind the row.
                oldItem.title == (newItem as MarkupItem).title &&
                    oldItem.subtitle == newItem.subtitle &&
                    oldItem.isChecked == newItem.isChecked &&
                    oldItem.thumbnail == newItem.thumbnail &&
                    oldItem.authorInfo == newItem.authorInfo &&
                    oldItem.isVisible == newItem.isVisible &&
                    oldItem.isInSharedFolder == newItem.isInSharedFolder
            } else if (oldItem is MarkupSectionHeaderItem) {
                (newItem is MarkupSectionHeaderItem) &&
                    oldItem.title == newItem.title &&
                    oldItem.subtext == newItem.subtext &&
                    oldItem.isExpanded == newItem.isExpanded
            } else if (oldItem is MarkupListHeaderItem) {
                // Every displayed field is checked. For example, if only filterCount moves from 0
                // to 2, the header is treated as changed and rebound.
                newItem is MarkupListHeaderItem &&
                    oldItem.count == newItem.count &&
                    oldItem.total == newItem.total &&
                    oldItem.onlyOnMapChecked == newItem.onlyOnMapChecked &&
                    oldItem.selectAllChecked == newItem.selectAllChecked &&
                    oldItem.syncStatus == newItem.syncStatus &&
                    oldItem.filterCount == newItem.filterCount &&
                    oldItem.showSelect == newItem.showSelect &&
                    oldItem.limitedList == newItem.limitedList
            } else if (oldItem is SharedWithComponentItem) {
                // Only the user list is compared, so a new onClick on its own does not cause a
                // rebind.
                newItem is SharedWithComponentItem &&
                    oldItem.sharedWithUsers == newItem.sharedWithUsers
            } else if (oldItem is MarkupSearchNoResults) {
                newItem is MarkupSearchNoResults
            } else { // exhaust all branches
                throw NoWhenBranchMatchedException()
            }
    }
}
