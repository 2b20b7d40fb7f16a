/*
 * Describes the MyGaragePhotoUploadParameters GraphQL object type by name only, with no declared
 * interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class MyGaragePhotoUploadParameters {
    companion object {
      val type: ObjectType = ObjectType.Builder("MyGaragePhotoUploadParameters").build()
    }
  }
