/*
 * Holds a paginated list of comments as immutable values and implements Apollo's Fragment.Data. A
 * connection holds edges and a PageInfo carrying a cursor and a next-page flag. Each edge has an
 * optional node, the node an optional author, and the author an optional
 * OnAdventureProjectProfile. Each class writes equals, hashCode and toString by hand over its
 * constructor fields in declaration order, so two trees are equal only when every nested value
 * matches, __typename included. No state is shared and no call order is required.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

class CommentConnection(
  val __typename: String,
  val edges: List<Edge>,
  val pageInfo: PageInfo
) : Fragment.Data {
  /**
   * Checks identity first, then the type, then each field. Comparing edges uses List equality,
   * which calls each Edge.equals in turn, so the comparison recurses through the whole tree.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CommentConnection) {
      return false
    }
    if (__typename != other.__typename) {
      return false
    }
    if (edges != other.edges) {
      return false
    }
    if (pageInfo != other.pageInfo) {
      return false
    }
    return true
  }

  /**
   * Hashes the same fields that equals compares, which keeps equal objects at equal hashes. The
   * 31-multiplier fold gives 961*h(__typename) + 31*h(edges) + h(pageInfo) in Int arithmetic, and
   * overflow wraps silently.
   */
  override fun hashCode(): Int {
    var __result = __typename.hashCode()
    __result = 31 * __result + edges.hashCode()
    __result = 31 * __result + pageInfo.hashCode()
    return __result
  }

  /**
   * Nested objects print through their own toString, so the output shows the full tree, and null
   * fields print as "null".
   */
  override fun toString(): String =
      """CommentConnection(__typename=$__typename, edges=$edges, pageInfo=$pageInfo)"""

  class Edge(
    val __typename: String,
    val node: Node?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Edge) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (node != other.node) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      // Node is nullable, and Kotlin's hashCode on a null receiver returns 0, so a missing node
      // adds 0 instead of throwing.
      __result = 31 * __result + node.hashCode()
      return __result
    }

    override fun toString(): String = """Edge(__typename=$__typename, node=$node)"""
  }

  class Node(
    val __typename: String,
    val id: String,
    val author: Author?,
    val comment: String?,
    val createdAt: ZonedDateTime?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Node) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (author != other.author) {
        return false
      }
      if (comment != other.comment) {
        return false
      }
      // ZonedDateTime equality compares the local date-time, offset and zone, so the same instant
      // stored in two zones makes the nodes unequal.
      if (createdAt != other.createdAt) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + id.hashCode()
      // The nullable fields here and below also hash to 0 when null, which matches equals treating
      // two nulls as equal.
      __result = 31 * __result + author.hashCode()
      __result = 31 * __result + comment.hashCode()
      __result = 31 * __result + createdAt.hashCode()
      return __result
    }

    override fun toString(): String =
        """Node(__typename=$__typename, id=$id, author=$author, comment=$comment, createdAt=$createdAt)"""
  }

  class Author(
    val __typename: String,
    val name: String?,
    val onAdventureProjectProfile: OnAdventureProjectProfile?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Author) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (name != other.name) {
        return false
      }
      if (onAdventureProjectProfile != other.onAdventureProjectProfile) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + name.hashCode()
      __result = 31 * __result + onAdventureProjectProfile.hashCode()
      return __result
    }

    override fun toString(): String =
        """Author(__typename=$__typename, name=$name, onAdventureProjectProfile=$onAdventureProjectProfile)"""
  }

  /**
   * Unlike its siblings this class has no __typename, so its equality and hash depend only on id
   * and avatar.
   */
  class OnAdventureProjectProfile(
    val id: String,
    val avatar: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnAdventureProjectProfile) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (avatar != other.avatar) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var __result = id.hashCode()
      __result = 31 * __result + avatar.hashCode()
      return __result
    }

    override fun toString(): String = """OnAdventureProjectProfile(id=$id, avatar=$avatar)"""
  }

  class PageInfo(
    val __typename: String,
    val endCursor: String?,
    val hasNextPage: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PageInfo) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (endCursor != other.endCursor) {
        return false
      }
      if (hasNextPage != other.hasNextPage) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + endCursor.hashCode()
      // Boolean.hashCode gives 1231 for true and 1237 for false, so hasNextPage alone changes the
      // hash by 6.
      __result = 31 * __result + hasNextPage.hashCode()
      return __result
    }

    override fun toString(): String =
        """PageInfo(__typename=$__typename, endCursor=$endCursor, hasNextPage=$hasNextPage)"""
  }
}
