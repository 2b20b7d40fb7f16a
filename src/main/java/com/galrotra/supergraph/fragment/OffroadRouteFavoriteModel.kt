/*
 * Models a saved off-road route read through a GraphQL fragment: its identity, optional name and
 * description, elevation and length figures, an optional Point location, its photos and an
 * optional rich place preview. The nested Photo and RichPlace classes define their own equality
 * and hashing. The outer equals and hashCode reach them through the photos list and the richPlace
 * property. On the outer class, only __typename, id and photos are non-null; photos may be empty.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point

public class OffroadRouteFavoriteModel(
  public val __typename: String,
  public val id: String,
  public val name: String?,
  public val description: String?,
  public val elevationGain: Double?,
  public val elevationLoss: Double?,
  public val elevationMax: Double?,
  public val elevationMin: Double?,
  public val elevationNetGain: Double?,
  public val length: Double?,
  public val location: Point?,
  public val photos: List<Photo>,
  public val richPlace: RichPlace?,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OffroadRouteFavoriteModel) return false

    if (__typename != other.__typename) {
      return false
    }
    if (id != other.id) {
      return false
    }
    if (name != other.name) {
      return false
    }
    if (description != other.description) {
      return false
    }
    if (elevationGain != other.elevationGain) {
      return false
    }
    if (elevationLoss != other.elevationLoss) {
      return false
    }
    if (elevationMax != other.elevationMax) {
      return false
    }
    if (elevationMin != other.elevationMin) {
      return false
    }
    if (elevationNetGain != other.elevationNetGain) {
      return false
    }
    if (length != other.length) {
      return false
    }
    if (location != other.location) {
      return false
    }
    // List equality calls Photo.equals element by element and in order, so photos with matching
    // fields in the same sequence give equal lists.
    if (photos != other.photos) {
      return false
    }
    if (richPlace != other.richPlace) {
      return false
    }

    return true
  }

  public override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next field's hash, with nulls counting as 0. For
    // example, with only __typename (hash t) and id (hash i) set, the result after id is 31*t+i,
    // and every later null field multiplies it by 31 again.
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (elevationGain?.hashCode() ?: 0)
    result = 31 * result + (elevationLoss?.hashCode() ?: 0)
    result = 31 * result + (elevationMax?.hashCode() ?: 0)
    result = 31 * result + (elevationMin?.hashCode() ?: 0)
    result = 31 * result + (elevationNetGain?.hashCode() ?: 0)
    result = 31 * result + (length?.hashCode() ?: 0)
    result = 31 * result + (location?.hashCode() ?: 0)
    // A list's hash combines each Photo.hashCode in order, keeping hashing in step with the
    // element-wise list equality used in equals.
    result = 31 * result + photos.hashCode()
    result = 31 * result + (richPlace?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "OffroadRouteFavoriteModel(__typename=$__typename, id=$id, name=$name, description=$description, elevationGain=$elevationGain, elevationLoss=$elevationLoss, elevationMax=$elevationMax, elevationMin=$elevationMin, elevationNetGain=$elevationNetGain, length=$length, location=$location, photos=$photos, richPlace=$richPlace)"

  /**
   * One photo entry from the route: id is required, while url may be null.
   */
  public class Photo(
    public val __typename: String,
    public val url: String?,
    public val id: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Photo) return false

      if (__typename != other.__typename) {
        return false
      }
      if (url != other.url) {
        return false
      }
      if (id != other.id) {
        return false
      }

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null url contributes 0, so photos that differ only in having a null url rather than
      // another null still hash alike.
      result = 31 * result + (url?.hashCode() ?: 0)
      result = 31 * result + id.hashCode()
      return result
    }

    public override fun toString(): String = "Photo(__typename=$__typename, url=$url, id=$id)"
  }

  /**
   * Wraps a required preview. richPlace is nullable on the outer class, but when present it must
   * carry a non-null RichContentPlacePreview.
   */
  public class RichPlace(
    public val __typename: String,
    public val richContentPlacePreview: RichContentPlacePreview,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RichPlace) return false

      if (__typename != other.__typename) {
        return false
      }
      // This comparison relies on RichContentPlacePreview's own equals, and hashCode below
      // likewise uses its hashCode.
      if (richContentPlacePreview != other.richContentPlacePreview) {
        return false
      }

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + richContentPlacePreview.hashCode()
      return result
    }

    public override fun toString(): String =
        "RichPlace(__typename=$__typename, richContentPlacePreview=$richContentPlacePreview)"
  }
}
