package com.galrotra.core.supergraph.utils

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo.api.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.json.JsonReader
import com.galrotra.core.log.Log
import java.io.IOException
import kotlin.jvm.kotlin
import kotlin.reflect.KParameter
import kotlin.reflect.full.primaryConstructor
import kotlinx.serialization.SerializationException
import okio.Buffer

/**
 * Utility for serializing and deserializing Apollo GraphQL Query objects to/from bytes.
 *
 * Stores both the query class name and its variables as serialized JSON, so that the
 * query can be reconstructed through its primary constructor.
 */
object QuerySerializer {

    /**
     * Serializes a Query object to bytes using Apollo's JSON serialization.
     *
     * @param query The Apollo Query to serialize
     * @return SerializedQuery containing class name and JSON bytes of the query variables
     * @throws SerializationException if serialization fails
     */
    fun serialize(query: Query<*>): SerializedQuery {
        // qualifiedName is null for local and anonymous classes, so the JVM name is used instead;
        // deserialize loads it with Class.forName.
        val className = query::class.qualifiedName ?: query::class.java.name
        val buffer = Buffer()
        val jsonWriter = BufferedSinkJsonWriter(buffer)
        try {
            // serializeVariables writes only the fields, so the wrapping object makes the bytes
            // one JSON object, which deserialize opens with beginObject.
            jsonWriter.beginObject()
            query.serializeVariables(jsonWriter, CustomScalarAdapters.Empty, withDefaultValues = false)
            jsonWriter.endObject()
            // Read only after endObject so the buffer holds the complete object; readByteArray
            // drains it.
            return SerializedQuery(className = className, argsBytes = buffer.readByteArray())
        } catch (e: IOException) {
            // Each failure is rethrown as SerializationException, so callers handle a single type.
            throw SerializationException("IO error serializing query ${query::class.simpleName}", e)
        } catch (e: IllegalStateException) {
            throw SerializationException("Invalid JSON state while serializing query ${query::class.simpleName}", e)
        } catch (e: IllegalArgumentException) {
            throw SerializationException("Invalid serialization arguments for query ${query::class.simpleName}", e)
        }
    }

    /**
     * Deserializes a Query object from bytes using Apollo JSON format.
     *
     * Reads the serialized JSON and reconstructs the Query using the primary constructor,
     * matching JSON keys to constructor parameter names.
     *
     * @param serialized The SerializedQuery containing class name and JSON bytes
     * @return The deserialized Query object
     * @throws SerializationException if deserialization fails
     */
    fun deserialize(serialized: SerializedQuery): Query<*> {
        try {
            // The class name comes from storage; if the class no longer exists this raises
            // ClassNotFoundException, reported below.
            val queryClass = Class.forName(serialized.className).kotlin

            val jsonReader = BufferedSourceJsonReader(Buffer().write(serialized.argsBytes))
            jsonReader.beginObject()
            val jsonMap = mutableMapOf<String, Any?>()
            // With a duplicate key the last value wins; keys matching no constructor parameter are
            // ignored.
            while (jsonReader.hasNext()) {
                val key = jsonReader.nextName()
                // Read value and store it under its JSON key as-is
                jsonMap[key] = readJsonValue(jsonReader)
            }
            jsonReader.endObject()

            val primaryConstructor = queryClass.primaryConstructor
                ?: throw IllegalStateException("No primary constructor found for ${serialized.className}")

            // A JSON null counts as missing. Null results of optional parameters are dropped so callBy
            // uses their declared defaults; other parameters keep null.
            val args = primaryConstructor.parameters.associateWith { param ->
                val value = param.name?.let { jsonMap[it] }
                when {
                    value != null -> convertToParameterType(value, param)
                    param.isOptional || param.type.isMarkedNullable -> null
                    else -> getDefaultValue(param)
                }
            }.filter { (p, v) -> v != null || !p.isOptional }

            // A class that is not a Query fails this cast with ClassCastException, reported below.
            return primaryConstructor.callBy(args) as Query<*>

        } catch (e: ClassNotFoundException) {
            throw SerializationException("Query class not found: ${serialized.className}", e)
        } catch (e: IOException) {
            throw SerializationException("IO error reading serialized query ${serialized.className}", e)
        } catch (e: IllegalStateException) {
            // Also covers the missing primary constructor thrown above; this is the only branch
            // that logs before rethrowing.
            Log.e("Invalid query state: ${e.message}", e)
            throw SerializationException("Invalid query state for ${serialized.className}: ${e.message}", e)
        } catch (e: ReflectiveOperationException) {
            throw SerializationException("Reflection error reconstructing ${serialized.className}", e)
        } catch (e: IllegalArgumentException) {
            // Includes callBy argument mismatches and a nested type that reconstructDataClass
            // cannot locate.
            throw SerializationException("Invalid arguments for ${serialized.className}: ${e.message}", e)
        } catch (e: ClassCastException) {
            throw SerializationException("Failed to cast ${serialized.className} to Query type", e)
        }
    }

    /**
     * Converts a JSON value to the appropriate Kotlin type based on the constructor parameter type.
     * Handles types like Int, Double, Float, lists, nested objects (as Map), and Optional wrappers.
     */
    fun convertToParameterType(value: Any?, param: KParameter): Any? {
        // All type decisions read KType.toString, for example
        // "com.apollographql.apollo.api.Optional<kotlin.Int?>", by substring matching.
        val paramType = param.type.toString()
        
        // Handle Optional<T> - unwrap and convert the inner type
        if (paramType.contains("Optional") && value is Map<*, *>) {
            val innerValue = reconstructDataClass(value, paramType)
            return Optional.present(innerValue)
        } else if (paramType.contains("Optional")) {
            // "com.apollographql.apollo.api.Optional<kotlin.Int?>" becomes "kotlin.Int".
            val innerType = paramType.substringAfter("<").substringBeforeLast(">").trimEnd('?')
            val innerValue = coerceValue(value, innerType)
            return Optional.present(innerValue)
        }
        
        // If it's a Map from JSON, try to reconstruct as a data class
        if (value is Map<*, *>) return reconstructDataClass(value, paramType)
        // Maps are checked first because coerceValue passes them through unchanged.
        return coerceValue(value, paramType)
    }

    /**
     * Coerces a JSON value to the target type based on the constructor parameter type string.
     */
    fun coerceValue(value: Any?, targetTypeName: String): Any? {
        val cleanType = targetTypeName.trimEnd('?')
        return when {
            // JSON integers arrive as Long; toInt keeps only the low 32 bits, so 4294967297L
            // becomes 1.
            cleanType == "kotlin.Int" && value is Long -> value.toInt()
            cleanType == "kotlin.Double" && value is Long -> value.toDouble()
            // Narrowing to Float can lose precision.
            cleanType == "kotlin.Float" && (value is Double || value is Long) -> (value as Number).toFloat()
            value is List<*> && cleanType.contains("List") -> {
                // "kotlin.collections.List<kotlin.Int>" gives "kotlin.Int"; nested lists recurse,
                // input objects are rebuilt as their classes, and null items stay null.
                val innerType = cleanType.substringAfter("<").substringBeforeLast(">")
                value.map { item -> item?.let { if (it is Map<*, *>) reconstructDataClass(it, innerType) else coerceValue(it, innerType) } }
            }
            else -> value
        }
    }

    /**
     * Attempts to reconstruct a data class from a nested Map.
     * Infers the class name from the parameter or list item type and recursively coerces its values.
     */
    fun reconstructDataClass(
        map: Map<*, *>,
        paramTypeString: String
    ): Any? {
        // Handle Optional<T> - extract T
        val actualType = if (paramTypeString.contains("Optional")) {
            paramTypeString.substringAfter("<").substringBeforeLast(">").trimEnd('?')
        } else {
            paramTypeString
        }
        
        // Remove question marks and generics to get base type
        val typeName = actualType.removePrefix("?").substringBefore("<").substringAfterLast(".").trim().trimEnd('?')
        
        // Try to find the class using common package patterns
        val possibleClassNames = listOf(
            "com.galrotra.supergraph.type.$typeName",
            "com.galrotra.supergraph.$typeName",
            typeName
        )
        
        // Candidates are tried in order; the first loadable class with a primary constructor wins.
        for (className in possibleClassNames) {
            try {
                val dataClass = Class.forName(className).kotlin
                // A class without a primary constructor is skipped in favour of the next
                // candidate.
                val primaryConstructor = dataClass.primaryConstructor ?: continue
                
                // Same resolution rules as in deserialize; nested maps recurse through
                // convertToParameterType.
                val args = primaryConstructor.parameters.associateWith { p ->
                    val value = p.name?.let { map[it] }
                    when {
                        value != null -> convertToParameterType(value, p)
                        p.isOptional || p.type.isMarkedNullable -> null
                        else -> getDefaultValue(p)
                    }
                }.filter { (p, v) -> v != null || !p.isOptional }
                
                return primaryConstructor.callBy(args)
            } catch (e: ClassNotFoundException) {
                // Only a missing class moves on; constructor failures propagate to the caller.
                continue
            }
        }
        
        // No matching class was found
        throw IllegalArgumentException("Could not find data class for type: $paramTypeString")
    }

    /**
     * Returns the default value for a parameter type to use when value is missing for required parameters.
     */
    fun getDefaultValue(param: KParameter): Any? {
        val paramType = param.type.toString()
        // Reached only for required non-nullable parameters; the exact string match gives
        // primitives a zero value.
        return when (paramType) {
            "kotlin.Int" -> 0
            "kotlin.Long" -> 0L
            "kotlin.Float" -> 0f
            "kotlin.Double" -> 0.0
            "kotlin.Boolean" -> false
            else -> when {
                // A missing Optional becomes Absent rather than present(null); other types yield
                // null, which callers drop from the argument map.
                paramType.contains("Optional") -> Optional.Absent
                else -> null
            }
        }
    }

    /**
     * Recursively reads a generic JSON value to a Map/List/primitive.
     */
    fun readJsonValue(reader: BufferedSourceJsonReader): Any? {
        // Integral numbers that fit a Long come back as Long, other numbers as Double; coerceValue
        // narrows them later.
        when (reader.peek()) {
            JsonReader.Token.STRING -> return reader.nextString()
            JsonReader.Token.LONG -> return reader.nextLong()
            JsonReader.Token.NUMBER -> return reader.nextDouble()
            JsonReader.Token.BOOLEAN -> return reader.nextBoolean()
            JsonReader.Token.NULL -> { reader.nextNull(); return null }
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                val nestedMap = mutableMapOf<String, Any?>()
                while (reader.hasNext()) {
                    nestedMap[reader.nextName()] = readJsonValue(reader)
                }
                reader.endObject()
                return nestedMap
            }
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                val list = mutableListOf<Any?>()
                while (reader.hasNext()) {
                    list.add(readJsonValue(reader))
                }
                reader.endArray()
                return list
            }
            else -> return null
        }
    }
}
