/*
 * Captures the map type used to deserialize feature attributes with Gson.
 */
package com.galrotra.galrotra.featurequery

import com.google.gson.reflect.TypeToken

class AttributesTypeToken : TypeToken<Map<String?, String?>?>()
