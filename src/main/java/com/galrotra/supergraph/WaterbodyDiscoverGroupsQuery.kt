/*
 * Describes one GraphQL query that asks for three short lists of lakes matching a caller-supplied
 * location filter, and holds the classes its JSON response is parsed into. The caller builds the
 * query with a location. Apollo then reads id(), name() and document(), and writes the variables
 * through serializeVariables. The reply is parsed by adapter() into a Data tree: each of the three
 * lists holds edges, each edge a node, each node an optional lake-only branch carrying a
 * LakePreviewFragment. All classes compare by value, field by field, and hash with the same
 * 31-multiplier scheme, so equal responses give equal objects and equal hashes.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.WaterbodyDiscoverGroupsQuery_ResponseAdapter.Data as ResponseAdapterData
import com.galrotra.supergraph.adapter.WaterbodyDiscoverGroupsQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.LakePreviewFragment
import com.galrotra.supergraph.selections.WaterbodyDiscoverGroupsQuerySelections
import com.galrotra.supergraph.type.LocationFilter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantExplicitType", "RedundantVisibilityModifier", "UNCHECKED_CAST", "SpellCheckingInspection",
    "DEPRECATION")
/**
 * location is the query's only variable, so it alone decides whether two query instances are equal
 * and what hash they report.
 */
class WaterbodyDiscoverGroupsQuery(
  public val location: LocationFilter,
) : Query<WaterbodyDiscoverGroupsQuery.Data> {
  /**
   * Returns a fixed string, the same for every instance whatever the location; it takes no part in
   * equals or hashCode.
   */
  public override fun id(): String =
      "d879bbea1ff9ddc1fe132079e8475bfa0354e7e60fdb81274c78e61d04d1c7ff"

  /**
   * The text never changes per instance: the location value is not spliced into it but sent
   * separately as the $location variable by serializeVariables.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "WaterbodyDiscoverGroups"

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this so the variables adapter can read location; withDefaultValues is forwarded
    // unchanged rather than decided here.
    WaterbodyDiscoverGroupsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the field-by-field Data adapter so it opens and closes the surrounding JSON object
   * itself; it only reads the response and never touches the variables.
   */
  public override fun adapter(): Adapter<Data> = ResponseAdapterData.obj()

  /**
   * Describes the response root as a field named data of the schema's Query type, carrying the
   * precomputed selection tree so the shape can be walked without reparsing the text document.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
  ).selections(WaterbodyDiscoverGroupsQuerySelections.__root).build()

  /**
   * Only location is compared, matching hashCode below, so queries built from equal filters are
   * interchangeable.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is WaterbodyDiscoverGroupsQuery) {
      return false
    }
    if (location != other.location) {
      return false
    }
    return true
  }

  /**
   * A single property, so the hash is just the filter's hash; no 31-multiplier step is needed.
   */
  public override fun hashCode(): Int {
    var result = location.hashCode()
    return result
  }

  public override fun toString(): String = "WaterbodyDiscoverGroupsQuery(location=$location)"

  /**
   * Each alias in the document maps to one nullable property; a null here means the server
   * returned null for that whole list, not an empty list.
   */
  public class Data(
    public val abundantWalleye: AbundantWalleye?,
    public val abundantPanfish: AbundantPanfish?,
    public val trophyWalleye: TrophyWalleye?,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (abundantWalleye != other.abundantWalleye) {
        return false
      }
      if (abundantPanfish != other.abundantPanfish) {
        return false
      }
      if (trophyWalleye != other.trophyWalleye) {
        return false
      }
      return true
    }

    /**
     * Null fields count as 0 in the hash. For hashes (null, 5, null): 0, then 31*0+5=5, then
     * 31*5+0=155, so the order of the fields changes the result.
     */
    public override fun hashCode(): Int {
      var result = abundantWalleye?.hashCode() ?: 0
      result = 31 * result + (abundantPanfish?.hashCode() ?: 0)
      result = 31 * result + (trophyWalleye?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "Data(abundantWalleye=$abundantWalleye, abundantPanfish=$abundantPanfish, trophyWalleye=$trophyWalleye)"
  }

  /**
   * edges is non-null, and List equality compares elements pairwise in order, so the same lakes in
   * a different order make the objects unequal.
   */
  public class AbundantWalleye(
    public val __typename: String,
    public val edges: List<Edge>,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AbundantWalleye) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (edges != other.edges) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    public override fun toString(): String =
        "AbundantWalleye(__typename=$__typename, edges=$edges)"
  }

  /**
   * Same shape as AbundantWalleye but its own type, so list elements are Edge1 and instances never
   * equal an AbundantWalleye even with identical contents.
   */
  public class AbundantPanfish(
    public val __typename: String,
    public val edges: List<Edge1>,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AbundantPanfish) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (edges != other.edges) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    public override fun toString(): String =
        "AbundantPanfish(__typename=$__typename, edges=$edges)"
  }

  /**
   * Same shape again, for the trophy list; the equals check on the exact class keeps the three
   * lists from comparing equal to each other.
   */
  public class TrophyWalleye(
    public val __typename: String,
    public val edges: List<Edge2>,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TrophyWalleye) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (edges != other.edges) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    public override fun toString(): String =
        "TrophyWalleye(__typename=$__typename, edges=$edges)"
  }

  /**
   * node is nullable, so an edge can exist with no node; its hash then adds 0 for the node.
   */
  public class Edge(
    public val __typename: String,
    public val node: Node?,
  ) {
    public override fun equals(other: Any?): Boolean {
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

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  public class Edge1(
    public val __typename: String,
    public val node: Node1?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Edge1) {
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

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Edge1(__typename=$__typename, node=$node)"
  }

  public class Edge2(
    public val __typename: String,
    public val node: Node2?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Edge2) {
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

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Edge2(__typename=$__typename, node=$node)"
  }

  /**
   * onLake is filled only when the node matches the ... on Lake inline fragment; for any other
   * node type it is null and only __typename is known.
   */
  public class Node(
    public val __typename: String,
    public val onLake: OnLake?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Node) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (onLake != other.onLake) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onLake?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Node(__typename=$__typename, onLake=$onLake)"
  }

  /**
   * Wraps just the fragment, so equality and hash are delegated entirely to LakePreviewFragment.
   */
  public class OnLake(
    public val lakePreviewFragment: LakePreviewFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnLake) {
        return false
      }
      if (lakePreviewFragment != other.lakePreviewFragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = lakePreviewFragment.hashCode()

    public override fun toString(): String = "OnLake(lakePreviewFragment=$lakePreviewFragment)"
  }

  /**
   * Node equivalent for the panfish list; the onLake null rule is the same as in Node.
   */
  public class Node1(
    public val __typename: String,
    public val onLake: OnLake1?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Node1) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (onLake != other.onLake) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onLake?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Node1(__typename=$__typename, onLake=$onLake)"
  }

  /**
   * Counterpart of OnLake reached through Node1; it is a separate class, so it never equals an
   * OnLake holding the same fragment.
   */
  public class OnLake1(
    public val lakePreviewFragment: LakePreviewFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnLake1) {
        return false
      }
      if (lakePreviewFragment != other.lakePreviewFragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = lakePreviewFragment.hashCode()

    public override fun toString(): String = "OnLake1(lakePreviewFragment=$lakePreviewFragment)"
  }

  /**
   * Node equivalent for the trophy list, with the same null rule for onLake.
   */
  public class Node2(
    public val __typename: String,
    public val onLake: OnLake2?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Node2) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (onLake != other.onLake) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onLake?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Node2(__typename=$__typename, onLake=$onLake)"
  }

  /**
   * Last of the three lake wrappers, reached through Node2.
   */
  public class OnLake2(
    public val lakePreviewFragment: LakePreviewFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnLake2) {
        return false
      }
      if (lakePreviewFragment != other.lakePreviewFragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = lakePreviewFragment.hashCode()

    public override fun toString(): String = "OnLake2(lakePreviewFragment=$lakePreviewFragment)"
  }

  public companion object {
    /**
     * Sends three aliased waterbodiesConnection fields that share the same $location, restrict to
     * Lake, require stocking or survey data and ask for at most 2 results each. They differ only
     * in the fish filter: abundant walleye, abundant bluegill or crappie, and trophy walleye. The
     * escaped dollar signs keep $location literal in the text. The fragment's field list must
     * match what LakePreviewFragment parses.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query WaterbodyDiscoverGroups(\$location: LocationFilter!) { abundantWalleye: waterbodiesConnection(filter: { location: \$location typenames: [\"Lake\"] abundantFish: { slug: { eq: \"walleye\" }  }  attributes: { intersects: [FISH_STOCKING_DATA,FISH_SURVEY_DATA] }  } , limit: 2) { __typename edges { __typename node { __typename ... on Lake { ...LakePreviewFragment } } } } abundantPanfish: waterbodiesConnection(filter: { location: \$location typenames: [\"Lake\"] abundantFish: { slug: { in: [\"bluegill\",\"crappie\"] }  }  attributes: { intersects: [FISH_STOCKING_DATA,FISH_SURVEY_DATA] }  } , limit: 2) { __typename edges { __typename node { __typename ... on Lake { ...LakePreviewFragment } } } } trophyWalleye: waterbodiesConnection(filter: { location: \$location typenames: [\"Lake\"] trophyFish: { slug: { eq: \"walleye\" }  }  attributes: { intersects: [FISH_STOCKING_DATA,FISH_SURVEY_DATA] }  } , limit: 2) { __typename edges { __typename node { __typename ... on Lake { ...LakePreviewFragment } } } } }  fragment LakePreviewFragment on Lake { __typename id name area location maxDepth attributes latestFishSurveyYear trophyFish { __typename slug } coverPhoto { __typename contentUrl } fishingAreas { __typename name label } }"
  }
}
