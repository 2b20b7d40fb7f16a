/*
 * Converts between RGBAColor and JSON for kotlinx.serialization. With a JSON encoder a color is
 * written as an array of red, green, blue and the float alpha, and null as JSON null. Reading
 * accepts either a string, which is handed to RGBAColor.fromServerString, or an array of at least
 * four numbers. Exceptions while reading are logged and give null instead of propagating.
 */
package com.galrotra.network.markups.serializers

import com.galrotra.common.color.RGBAColor
import com.galrotra.core.log.Log
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Handles (de)serialization of colors from the backend (which are either strings or arrays) to [RGBAColor]
 */
internal class RGBAColorSerializer : KSerializer<RGBAColor?> {
    override val descriptor = PrimitiveSerialDescriptor("RGBAColor", PrimitiveKind.STRING)

    /**
     * Serializes an RGBA color into a JSON array of red, green, blue and alpha.
     */
    override fun serialize(encoder: Encoder, value: RGBAColor?) {
      // Only a JsonEncoder can take a prebuilt JsonElement, so the array is built and written
      // through it.
      if(value != null && encoder is JsonEncoder) {
           val colorStr = buildJsonArray {
                this.add(value.red)
                this.add(value.green)
                this.add(value.blue)
                this.add(value.alphaAsFloat())
           }
          encoder.encodeJsonElement(colorStr)
      } else if ( value == null ) {
          encoder.encodeNull()
      }
    }

    override fun deserialize(decoder: Decoder): RGBAColor? {
        // Decoders that are not JSON are not read at all and give null.
        return if(decoder is JsonDecoder) {
            try {
                val colorElement = decoder.decodeJsonElement()
                // A JSON string goes to fromServerString; numbers and objects fall through, where
                // jsonArray throws and the catch below returns null.
                if ( colorElement is JsonPrimitive && colorElement.isString){
                    RGBAColor.fromServerString(colorElement.content)
                } else {
                    val colorArray = colorElement.jsonArray
                    // Arrays shorter than four give null, and entries after the fourth are
                    // ignored, so [255, 0, 0, 0.5, 9] reads as r=255, g=0, b=0, alpha=0.5.
                    if(colorArray.size < 4) {
                        null
                    } else {
                        val r = colorArray[0].jsonPrimitive.intOrNull
                        val g = colorArray[1].jsonPrimitive.intOrNull
                        val b =  colorArray[2].jsonPrimitive.intOrNull
                        val alpha = colorArray[3].jsonPrimitive.floatOrNull
                        // A component that does not parse, such as null in [null, 0, 0, 1], makes
                        // intOrNull return null and so the whole color null.
                        if( r != null && g != null && b != null && alpha != null) {
                           RGBAColor(r, g, b, alpha)
                        } else null
                    }
                }
            }catch (e: IllegalArgumentException) {
                // Raised by jsonArray or jsonPrimitive when the element or an entry is a nested
                // object or array.
                Log.e("failed to deserialize RGBAColor", e)
                null
            }
            catch (e: IndexOutOfBoundsException) {
                Log.e("failed to deserialize RGBAColor", e)
                null
            }
            catch (e: Exception) {
                // Any other exception is also logged and turned into null, so a bad color does not
                // abort decoding of the object that holds it.
                Log.e("failed to deserialize RGBAColor", e)
                null
            }
        } else null
    }

    companion object
}
