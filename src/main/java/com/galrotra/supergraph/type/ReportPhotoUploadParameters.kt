/*
 * Declares the ReportPhotoUploadParameters object type descriptor, with no key fields set.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class ReportPhotoUploadParameters {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReportPhotoUploadParameters").build()
  }
}
