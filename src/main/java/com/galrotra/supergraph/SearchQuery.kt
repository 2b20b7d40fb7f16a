/*
 * Describes one GraphQL search operation for the Apollo client and the typed result it yields. A
 * SearchQuery holds five optional variables; when a request is built, Apollo asks it for the
 * operation name, id and document text and has the variables adapter write the variables as JSON.
 * The response adapter reads the returned JSON into a tree of nested classes: Data,
 * SearchConnection, Edge, then Node, which branches into About, State and Item. Each class named
 * "On..." holds the fields of one inline fragment in the document. Every class compares and hashes
 * field by field, so equal inputs or equal responses give equal objects.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.SearchQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SearchQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SearchQuerySelections
import com.galrotra.supergraph.type.BoundsInput
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.SearchFilter

/**
 * Each instance is one request. Its five parameters map one-to-one to the $q, $bounds, $location,
 * $first and $filter arguments in OPERATION_DOCUMENT. All of them default to Optional.Absent, so a
 * query built with no arguments sends none of these variables.
 */
class SearchQuery(
    q: Optional<String?> = Optional.Absent,
    bounds: Optional<BoundsInput?> = Optional.Absent,
    location: Optional<PointInput?> = Optional.Absent,
    first: Optional<Int?> = Optional.Absent,
    filter: Optional<SearchFilter?> = Optional.Absent
) : Query<SearchQuery.Data> {
  /**
   * Optional.Absent leaves the variable out of the request, while Optional.Present(null) sends an
   * explicit null. The two are different values, so they also make two queries unequal.
   */
  val q: Optional<String?>
  
  val bounds: Optional<BoundsInput?>
  
  val location: Optional<PointInput?>
  
  /**
   * Passed unchanged as the $first argument. Nothing here checks its range, so zero or negative
   * values reach the server as written.
   */
  val first: Optional<Int?>
  
  val filter: Optional<SearchFilter?>
  
  /**
   * Copies each constructor argument into a read-only property once. The variables therefore
   * cannot change after construction, and hashCode stays stable while a query sits in a hash-based
   * collection.
   */
  init {
    this.q = q
    this.bounds = bounds
    this.location = location
    this.first = first
    this.filter = filter
  }
  
  /**
   * Returned unchanged as the identifier Apollo uses when it refers to this operation by id rather
   * than by sending the document text.
   */
  override fun id(): String = "d59ad11826c2c015c4c00406b2e2ce6bcda91f5e78b03d17dffcbbaa899a3d1b"
  
  /**
   * Returns the companion's OPERATION_DOCUMENT. Because that property is a getter, each call
   * builds the string again.
   */
  override fun document(): String = OPERATION_DOCUMENT
  
  /**
   * Must match the operation name written after the query keyword in the document. GraphQL uses
   * the operation name to select an operation within a document.
   */
  override fun name(): String = "search"
  
  /**
   * Apollo calls this while building the request body. The variables adapter writes the variables
   * into writer, and withDefaultValues is passed through untouched.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    SearchQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The response adapter turns the JSON "data" object into a Data tree. obj() wraps it as an
   * object adapter so it can read the response's top-level object.
   */
  override fun adapter(): Adapter<Data> = SearchQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response shape in structured form instead of as query text. The root field is
   * named "data", has the schema's Query type and takes its child selections from
   * SearchQuerySelections. Apollo's normalized cache walks this tree to store and read the nested
   * objects.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
    ).selections(SearchQuerySelections.__root)
    .build()
  }

  /**
   * Two queries are equal only when all five Optional variables are equal. As a result, separately
   * built queries with the same arguments count as the same request. The identity check skips the
   * field comparisons when both sides are the same object.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchQuery) return false
    if (q != other.q) return false
    if (bounds != other.bounds) return false
    if (location != other.location) return false
    if (first != other.first) return false
    if (filter != other.filter) return false
    return true
  }

  /**
   * Mixes the five variable hashes with the multiply-by-31 step, in the same order that equals
   * compares them, so equal queries always give equal hashes. Int overflow simply wraps around,
   * which keeps the result consistent.
   */
  override fun hashCode(): Int {
    var result = q.hashCode()
    result = 31 * result + bounds.hashCode()
    result = 31 * result + location.hashCode()
    result = 31 * result + first.hashCode()
    result = 31 * result + filter.hashCode()
    return result
  }

  override fun toString(): String {
    return "SearchQuery(q=$q, bounds=$bounds, location=$location, first=$first, filter=$filter)"
  }

  /**
   * One search result item. __typename is the concrete type the server returned.
   * onGenericSearchItem carries the fields of the "... on GenericSearchItem" fragment and is
   * nullable because that type condition need not match.
   */
  class Item(
    val __typename: String,
    val onGenericSearchItem: OnGenericSearchItem?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false
      if (__typename != other.__typename) return false
      if (onGenericSearchItem != other.onGenericSearchItem) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onGenericSearchItem?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Item(__typename=$__typename, onGenericSearchItem=$onGenericSearchItem)"
    }
  }

  /**
   * Fields of the GenericSearchItem fragment, in the order the fragment lists them. id and name
   * are the only non-null properties, so every matching item must supply both. geometry and point
   * use Mapbox GeoJSON types, so their equality and hashing come from those classes.
   */
  class OnGenericSearchItem(
    val id: String,
    val identifiers: List<String?>?,
    val area: Double?,
    val description: String?,
    val geometry: Geometry?,
    val name: String,
    val onxType: String?,
    val photos: List<Photo>?,
    val point: Point?,
    val richPlaceID: String?,
    val presentation: List<Presentation?>?,
    val searchScopes: List<SearchScope>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnGenericSearchItem) return false
      if (id != other.id) return false
      if (identifiers != other.identifiers) return false
      // Compared as objects, so NaN equals NaN and 0.0 differs from -0.0
      if ((area as Any?) != other.area) return false
      if (description != other.description) return false
      if (geometry != other.geometry) return false
      if (name != other.name) return false
      if (onxType != other.onxType) return false
      if (photos != other.photos) return false
      if (point != other.point) return false
      if (richPlaceID != other.richPlaceID) return false
      if (presentation != other.presentation) return false
      if (searchScopes != other.searchScopes) return false
      return true
    }

    override fun hashCode(): Int {
      // Starts from id and folds in each later field with the factor 31. A null field adds 0, so
      // an item with every nullable field null hashes by id and name alone.
      var result = id.hashCode()
      result = 31 * result + (identifiers?.hashCode() ?: 0)
      // Hashes the boxed Double, which agrees with the boxed comparison in equals. Two items whose
      // areas are both NaN therefore still hash alike.
      result = 31 * result + (area?.hashCode() ?: 0)
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + (geometry?.hashCode() ?: 0)
      result = 31 * result + name.hashCode()
      result = 31 * result + (onxType?.hashCode() ?: 0)
      result = 31 * result + (photos?.hashCode() ?: 0)
      result = 31 * result + (point?.hashCode() ?: 0)
      result = 31 * result + (richPlaceID?.hashCode() ?: 0)
      result = 31 * result + (presentation?.hashCode() ?: 0)
      result = 31 * result + (searchScopes?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "OnGenericSearchItem(id=$id, identifiers=$identifiers, area=$area, description=$description, geometry=$geometry, name=$name, onxType=$onxType, photos=$photos, point=$point, richPlaceID=$richPlaceID, presentation=$presentation, searchScopes=$searchScopes)"
    }
  }

  /**
   * One entry of an item's photos list. Both fields are compared, so two photos with the same
   * contentUrl but different __typename are unequal.
   */
  class Photo(
    val __typename: String,
    val contentUrl: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Photo) return false
      if (__typename != other.__typename) return false
      if (contentUrl != other.contentUrl) return false
      return true
    }

    /**
     * Worked example: a Photo with __typename "A" (hash 65) and contentUrl null hashes to 31 * 65
     * + 0 = 2015.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (contentUrl?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Photo(__typename=$__typename, contentUrl=$contentUrl)"
    }
  }

  /**
   * A label and value pair from an item's presentation list. That list's element type is nullable,
   * so entries may be null. List equality compares entries pairwise and in order.
   */
  class Presentation(
    val __typename: String,
    val label: String?,
    val `value`: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Presentation) return false
      if (__typename != other.__typename) return false
      if (label != other.label) return false
      if (`value` != other.`value`) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (label?.hashCode() ?: 0)
      result = 31 * result + (`value`?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Presentation(__typename=$__typename, label=$label, value=$value)"
    }
  }

  /**
   * One scope attached to a search item; priority is a nullable Int compared by value. Two scopes
   * with the same __typename and every other field null are equal.
   */
  class SearchScope(
    val __typename: String,
    val name: String?,
    val priority: Int?,
    val slug: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SearchScope) return false
      if (__typename != other.__typename) return false
      if (name != other.name) return false
      if (priority != other.priority) return false
      if (slug != other.slug) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (name?.hashCode() ?: 0)
      result = 31 * result + (priority?.hashCode() ?: 0)
      result = 31 * result + (slug?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "SearchScope(__typename=$__typename, name=$name, priority=$priority, slug=$slug)"
    }
  }

  /**
   * Reached only through OnWaterAccessSite, the one about fragment in the document that selects a
   * nested object.
   */
  class PrimaryAmenity(
    val __typename: String,
    val id: String,
    val slug: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PrimaryAmenity) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (slug != other.slug) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (slug?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "PrimaryAmenity(__typename=$__typename, id=$id, slug=$slug)"
    }
  }

  /**
   * Root of the parsed response. searchConnection is nullable, so a response whose
   * searchConnection field is null still produces a Data object.
   */
  class Data(
    val searchConnection: SearchConnection?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (searchConnection != other.searchConnection) return false
      return true
    }

    /**
     * Returns 0 when searchConnection is null, so all such Data objects hash alike and also
     * compare equal.
     */
    override fun hashCode(): Int {
      return searchConnection?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(searchConnection=$searchConnection)"
    }
  }

  /**
   * edges is a non-null list, so every connection carries a list, possibly empty. List equality is
   * ordered, so the same edges in another order make two connections unequal.
   */
  class SearchConnection(
    val __typename: String,
    val edges: List<Edge>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SearchConnection) return false
      if (__typename != other.__typename) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    override fun toString(): String {
      return "SearchConnection(__typename=$__typename, edges=$edges)"
    }
  }

  /**
   * One edge of the connection. cursor and node are both nullable, and equals treats two nulls as
   * a match.
   */
  class Edge(
    val __typename: String,
    val cursor: String?,
    val node: Node?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (__typename != other.__typename) return false
      if (cursor != other.cursor) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (cursor?.hashCode() ?: 0)
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Edge(__typename=$__typename, cursor=$cursor, node=$node)"
    }
  }

  /**
   * One search hit. about, state and item are separate objects, each checked against its own type
   * conditions in the document, while countyName and nearby are plain strings.
   */
  class Node(
    val __typename: String,
    val about: About?,
    val countyName: String?,
    val nearby: String?,
    val state: State?,
    val item: Item?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (about != other.about) return false
      if (countyName != other.countyName) return false
      if (nearby != other.nearby) return false
      if (state != other.state) return false
      if (item != other.item) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (about?.hashCode() ?: 0)
      result = 31 * result + (countyName?.hashCode() ?: 0)
      result = 31 * result + (nearby?.hashCode() ?: 0)
      result = 31 * result + (state?.hashCode() ?: 0)
      result = 31 * result + (item?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Node(__typename=$__typename, about=$about, countyName=$countyName, nearby=$nearby, state=$state, item=$item)"
    }
  }

  /**
   * The document wraps State's fields in "... on State", yet onState is non-null here. Every state
   * object in a response must therefore carry those fields.
   */
  class State(
    val __typename: String,
    val onState: OnState
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is State) return false
      if (__typename != other.__typename) return false
      if (onState != other.onState) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + onState.hashCode()
      return result
    }

    override fun toString(): String {
      return "State(__typename=$__typename, onState=$onState)"
    }
  }

  /**
   * identifiers is a nullable list whose entries may themselves be null. The list is compared
   * element by element, in order.
   */
  class OnState(
    val id: String,
    val identifiers: List<String?>?,
    val name: String?,
    val abbreviation: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnState) return false
      if (id != other.id) return false
      if (identifiers != other.identifiers) return false
      if (name != other.name) return false
      if (abbreviation != other.abbreviation) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (identifiers?.hashCode() ?: 0)
      result = 31 * result + (name?.hashCode() ?: 0)
      result = 31 * result + (abbreviation?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "OnState(id=$id, identifiers=$identifiers, name=$name, abbreviation=$abbreviation)"
    }
  }

  /**
   * Holds one property per inline fragment in the document's about selection. Adding a fragment to
   * the document needs a matching property here, plus entries in equals, hashCode and toString.
   */
  class About(
    val __typename: String,
    val onSnowRoute: OnSnowRoute?,
    val onHikeRoute: OnHikeRoute?,
    val onBikeRoute: OnBikeRoute?,
    val onTrailhead: OnTrailhead?,
    val onOffroadRoute: OnOffroadRoute?,
    val onSnowmobileRoute: OnSnowmobileRoute?,
    val onLake: OnLake?,
    val onWaterAccessSite: OnWaterAccessSite?,
    val onFishingArea: OnFishingArea?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is About) return false
      if (__typename != other.__typename) return false
      if (onSnowRoute != other.onSnowRoute) return false
      if (onHikeRoute != other.onHikeRoute) return false
      if (onBikeRoute != other.onBikeRoute) return false
      if (onTrailhead != other.onTrailhead) return false
      if (onOffroadRoute != other.onOffroadRoute) return false
      if (onSnowmobileRoute != other.onSnowmobileRoute) return false
      if (onLake != other.onLake) return false
      if (onWaterAccessSite != other.onWaterAccessSite) return false
      if (onFishingArea != other.onFishingArea) return false
      return true
    }

    /**
     * Folds all ten fields into the hash in declaration order, with each null fragment adding 0.
     * The order matches equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onSnowRoute?.hashCode() ?: 0)
      result = 31 * result + (onHikeRoute?.hashCode() ?: 0)
      result = 31 * result + (onBikeRoute?.hashCode() ?: 0)
      result = 31 * result + (onTrailhead?.hashCode() ?: 0)
      result = 31 * result + (onOffroadRoute?.hashCode() ?: 0)
      result = 31 * result + (onSnowmobileRoute?.hashCode() ?: 0)
      result = 31 * result + (onLake?.hashCode() ?: 0)
      result = 31 * result + (onWaterAccessSite?.hashCode() ?: 0)
      result = 31 * result + (onFishingArea?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "About(__typename=$__typename, onSnowRoute=$onSnowRoute, onHikeRoute=$onHikeRoute, onBikeRoute=$onBikeRoute, onTrailhead=$onTrailhead, onOffroadRoute=$onOffroadRoute, onSnowmobileRoute=$onSnowmobileRoute, onLake=$onLake, onWaterAccessSite=$onWaterAccessSite, onFishingArea=$onFishingArea)"
    }
  }

  /**
   * Holds only the id that its fragment selects. Equality and hash rest on id alone, so two snow
   * routes with the same id are interchangeable; the same holds for the other single-id fragment
   * classes below.
   */
  class OnSnowRoute(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnSnowRoute) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    override fun toString(): String {
      return "OnSnowRoute(id=$id)"
    }
  }

  class OnHikeRoute(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnHikeRoute) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    override fun toString(): String {
      return "OnHikeRoute(id=$id)"
    }
  }

  class OnBikeRoute(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnBikeRoute) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    override fun toString(): String {
      return "OnBikeRoute(id=$id)"
    }
  }

  class OnTrailhead(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnTrailhead) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    override fun toString(): String {
      return "OnTrailhead(id=$id)"
    }
  }

  class OnOffroadRoute(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnOffroadRoute) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    override fun toString(): String {
      return "OnOffroadRoute(id=$id)"
    }
  }

  class OnSnowmobileRoute(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnSnowmobileRoute) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    override fun toString(): String {
      return "OnSnowmobileRoute(id=$id)"
    }
  }

  class OnLake(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLake) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    override fun toString(): String {
      return "OnLake(id=$id)"
    }
  }

  /**
   * The only about fragment with a nested object. Two sites are equal only when both id and
   * primaryAmenity match, where primaryAmenity is compared through PrimaryAmenity's own equals.
   */
  class OnWaterAccessSite(
    val id: String,
    val primaryAmenity: PrimaryAmenity?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnWaterAccessSite) return false
      if (id != other.id) return false
      if (primaryAmenity != other.primaryAmenity) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (primaryAmenity?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "OnWaterAccessSite(id=$id, primaryAmenity=$primaryAmenity)"
    }
  }

  class OnFishingArea(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnFishingArea) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      return id.hashCode()
    }

    override fun toString(): String {
      return "OnFishingArea(id=$id)"
    }
  }

  /**
   * Holds the query text shared by all instances, independent of any variables.
   */
  companion object {
    /**
     * ${'$'} writes a literal dollar sign because raw strings have no backslash escapes, and a
     * bare $q would be read as a Kotlin template. trimIndent leaves this single-line text
     * unchanged. Every field and fragment named here has a matching property in the classes above,
     * so adding a field means adding it to both.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query search(${'$'}q: String, ${'$'}bounds: BoundsInput, ${'$'}location: PointInput, ${'$'}first: Int, ${'$'}filter: SearchFilter) { searchConnection(q: ${'$'}q, bounds: ${'$'}bounds, location: ${'$'}location, first: ${'$'}first, filter: ${'$'}filter) { __typename edges { __typename cursor node { __typename about { __typename ... on SnowRoute { id } ... on HikeRoute { id } ... on BikeRoute { id } ... on Trailhead { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on Lake { id } ... on WaterAccessSite { id primaryAmenity { __typename id slug } } ... on FishingArea { id } } countyName nearby state { __typename ... on State { id identifiers name abbreviation } } item { __typename ... on GenericSearchItem { id identifiers area description geometry name onxType photos { __typename contentUrl } point richPlaceID presentation { __typename label value } searchScopes { __typename name priority slug } } } } } } }""".trimIndent()
  }
}
