/*
 * Converts FilterNode trees to and from JSON filter expressions, which are arrays with the
 * operator first and ["get", name] as the property accessor. Serialization starts at
 * toJsonElement, which hands each node kind to a helper; getExpression builds the accessor those
 * helpers share. Parsing starts at parseFilterNode, goes through parseElement, and then parseArray
 * picks a per-operator parser from the first element. Each parser returns null on any shape
 * mismatch instead of throwing. Combinators drop children that fail to parse rather than failing
 * as a whole.
 */
package com.galrotra.onyx.api.data.filter

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * Extension to convert FilterNode to JSON string.
 */
fun FilterNode.toJson(): String {
    // JsonElement.toString produces compact JSON text, not pretty-printed output.
    return toJsonElement().toString()
}

/**
 * Parses a JSON string back into a FilterNode tree.
 * Returns null if the JSON cannot be parsed into a valid filter.
 */
fun parseFilterNode(json: String): FilterNode? {
    // Both malformed text and a well-formed but unrecognised expression end as null, so callers
    // cannot tell the two apart.
    val element = try {
        Json.parseToJsonElement(json)
    } catch (_: Exception) {
        return null
    }
    return parseElement(element)
}

/**
 * JSON objects reach the else branch and yield null.
 */
fun parseElement(element: JsonElement): FilterNode? {
    return when (element) {
        is JsonPrimitive -> parsePrimitive(element)
        is JsonArray -> parseArray(element)
        else -> null
    }
}

private fun parseChild(element: JsonElement): FilterNode? {
    // A non-string literal true becomes an empty All, which serializeCombinator writes back as
    // true, so it survives as a combinator child. The quoted string "true" is excluded by the
    // isString check and goes to parseElement.
    val literal = (element as? JsonPrimitive)?.takeUnless { it.isString }?.booleanOrNull
    return if (literal == true) FilterNode.All(emptyList()) else parseElement(element)
}

/**
 * At top level, true returns null (no filter) while false becomes an empty Any, which
 * serializeCombinator writes back as false.
 */
fun parsePrimitive(primitive: kotlinx.serialization.json.JsonPrimitive): FilterNode? {
    val boolVal = primitive.booleanOrNull
    return when (boolVal) {
        true -> null  // "everything" - no filtering needed
        false -> FilterNode.Any(emptyList())  // empty any = False
        else -> null
    }
}

fun parseArray(array: JsonArray): FilterNode? {
    // An empty array has no operator and yields null.
    if (array.isEmpty()) return null

    // The operator must be a primitive; an array or object in first position yields null.
    val op = (array[0] as? JsonPrimitive)?.contentOrNull ?: return null

    // Unknown operators yield null. For "any" and "all", children that parse to null are removed;
    // for example, ["any", ["==", ["get","k"], "a"], ["foo"]] gives an Any with one child. "!has"
    // becomes Not(HasProperty), which serializes as ["!", ["has", p]] rather than "!has".
    return when (op) {
        "==" -> parseEquals(array)
        ">=", "<=" -> parseComparison(array, op == ">=")
        ">", "<" -> parseStrictComparison(array, op == ">")
        "any" -> FilterNode.Any(array.drop(1).mapNotNull { parseChild(it) })
        "!" -> array.getOrNull(1)?.let { parseChild(it)?.let { child -> FilterNode.Not(child) } }
        "has" -> (array.getOrNull(1) as? JsonPrimitive)?.contentOrNull?.let { FilterNode.HasProperty(it) }
        "!has" -> (array.getOrNull(1) as? JsonPrimitive)?.contentOrNull?.let { FilterNode.Not(FilterNode.HasProperty(it)) }
        "match" -> parseMatch(array)
        "all" -> FilterNode.All(array.drop(1).mapNotNull { parseElement(it) })
        else -> null
    }
}

/**
 * The expression needs exactly three elements: operator, accessor and value.
 */
fun parseEquals(array: JsonArray): FilterNode? {
    if (array.size != 3) return null
    val property = extractProperty(array[1]) ?: return null
    val value = array[2] as? JsonPrimitive ?: return null

    // A non-string boolean gives BooleanMatch and a string gives a one-value StringMatch. A number
    // matches neither, so ["==", ["get","k"], 5] yields null.
    val condition = value.takeUnless { it.isString }?.booleanOrNull?.let { FilterCondition.BooleanMatch(it) }
        ?: value.takeIf { it.isString }?.let { FilterCondition.StringMatch(setOf(it.content)) }
        ?: return null

    return FilterNode.Property(PropertyFilter(property, condition))
}

/**
 * The last two elements must be present to make five, but their values are not checked.
 */
fun parseMatch(array: JsonArray): FilterNode? {
    // ["match", ["get", property], [values...], true, false]
    if (array.size != 5) return null
    val property = extractProperty(array[1]) ?: return null
    // Non-primitive labels are dropped and duplicates collapse in the set. Numeric labels are kept
    // as their content text, so 5 becomes "5".
    val values = (array[2] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }?.toSet() ?: return null
    // A match with no usable labels yields null.
    if (values.isEmpty()) return null
    return FilterNode.Property(PropertyFilter(property, FilterCondition.StringMatch(values)))
}

/**
 * ">=" sets only min and "<=" sets only max. A range with both bounds comes back as an All of two
 * Property nodes, not as one NumericRange.
 */
fun parseComparison(array: JsonArray, isLowerBound: Boolean): FilterNode? {
    if (array.size != 3) return null
    val property = extractProperty(array[1]) ?: return null
    val value = (array[2] as? JsonPrimitive)?.doubleOrNull ?: return null

    val condition = if (isLowerBound) FilterCondition.NumericRange(min = value, max = null)
    else FilterCondition.NumericRange(min = null, max = value)

    return FilterNode.Property(PropertyFilter(property, condition))
}

fun parseStrictComparison(array: JsonArray, isGreaterThan: Boolean): FilterNode? {
    if (array.size != 3) return null
    val property = extractProperty(array[1]) ?: return null
    val value = (array[2] as? JsonPrimitive)?.doubleOrNull ?: return null

    val condition = if (isGreaterThan) FilterCondition.GreaterThan(value)
    else FilterCondition.LessThan(value)

    return FilterNode.Property(PropertyFilter(property, condition))
}

/**
 * The accessor must be exactly ["get", name]. Other arrays, or a name that is not a primitive,
 * yield null.
 */
fun extractProperty(element: JsonElement): String? {
    val arr = element as? JsonArray ?: return null
    if (arr.size != 2) return null
    if ((arr[0] as? JsonPrimitive)?.contentOrNull != "get") return null
    return (arr[1] as? JsonPrimitive)?.contentOrNull
}

/**
 * The when covers every FilterNode kind; Not recurses into its child.
 */
fun FilterNode.toJsonElement(): JsonElement {
    return when (this) {
        is FilterNode.Property -> serializePropertyFilter(filter)
        is FilterNode.DualRange -> serializeDualRangeFilter(filter)
        is FilterNode.All -> serializeCombinator("all", children)
        is FilterNode.Any -> serializeCombinator("any", children)
        is FilterNode.Not -> buildJsonArray { add(JsonPrimitive("!")); add(child.toJsonElement()) }
        is FilterNode.HasProperty -> buildJsonArray { add(JsonPrimitive("has")); add(JsonPrimitive(property)) }
    }
}

fun serializePropertyFilter(filter: PropertyFilter): JsonElement {
    val condition = serializeCondition(filter.property, filter.condition)

    // With allowMissing, the output is ["any", condition, ["!has", p]], so features lacking the
    // property also pass. Parsing it back yields an Any node, not a flag.
    return if (filter.allowMissing) {
        buildJsonArray {
            add(JsonPrimitive("any"))
            add(condition)
            add(notHas(filter.property))
        }
    } else {
        condition
    }
}

/**
 * Serializes a DualPropertyRangeFilter to a filter expression.
 * Each present bound generates one comparison, so that the feature's
 * [minProperty, maxProperty] range overlaps [filter.min, filter.max]:
 *
 * filter.min present => maxProperty >= filter.min
 * filter.max present => minProperty <= filter.max
 */
fun serializeDualRangeFilter(filter: DualPropertyRangeFilter): JsonElement {
    // For example, min 10 and max 20 give ["all", [">=", ["get", maxProperty], 10.0], ["<=",
    // ["get", minProperty], 20.0]].
    val conditions = buildList {
        filter.min?.let { min ->
            add(buildJsonArray {
                add(JsonPrimitive(">="))
                add(getExpression(filter.maxProperty))
                add(JsonPrimitive(min))
            })
        }
        filter.max?.let { max ->
            add(buildJsonArray {
                add(JsonPrimitive("<="))
                add(getExpression(filter.minProperty))
                add(JsonPrimitive(max))
            })
        }
    }

    // With neither bound present the list is empty, and the else branch yields ["all"] with no
    // operands.
    return when (conditions.size) {
        1 -> conditions.single()
        else -> buildJsonArray {
            add(JsonPrimitive("all"))
            conditions.forEach { add(it) }
        }
    }
}

/**
 * For example, min 1 and max 5 give ["all", [">=", g, 1.0], ["<=", g, 5.0]]; the same getter array
 * is added to both comparisons.
 */
fun serializeNumericRange(getter: JsonArray, min: Double?, max: Double?): JsonElement {
    val minCondition = min?.let {
        buildJsonArray {
            add(JsonPrimitive(">="))
            add(getter)
            add(JsonPrimitive(it))
        }
    }

    val maxCondition = max?.let {
        buildJsonArray {
            add(JsonPrimitive("<="))
            add(getter)
            add(JsonPrimitive(it))
        }
    }

    // At least one bound must be present; with both null, the not-null assertion throws.
    return when {
        minCondition != null && maxCondition != null ->
            buildJsonArray { add(JsonPrimitive("all")); add(minCondition); add(maxCondition) }
        minCondition != null -> minCondition
        else -> maxCondition!!
    }
}

fun notHas(property: String) = buildJsonArray { add(JsonPrimitive("!has")); add(JsonPrimitive(property)) }

fun serializeCondition(property: String, condition: FilterCondition): JsonElement {
    val getter = getExpression(property)
    return when (condition) {
        is FilterCondition.StringMatch -> when (condition.values.size) {
            1 -> buildJsonArray {
                add(JsonPrimitive("=="))
                add(getter)
                add(JsonPrimitive(condition.values.single()))
            }
            else -> buildJsonArray {
                add(JsonPrimitive("match"))
                add(getter)
                // Sorting makes equal sets give identical JSON regardless of iteration order.
                add(buildJsonArray { condition.values.sorted().forEach { add(JsonPrimitive(it)) } })
                // The trailing true and false are the result on a hit and the fallback; parseMatch
                // counts them to reach five elements.
                add(JsonPrimitive(true))
                add(JsonPrimitive(false))
            }
        }
        is FilterCondition.BooleanMatch -> buildJsonArray {
            add(JsonPrimitive("=="))
            add(getter)
            add(JsonPrimitive(condition.value))
        }
        is FilterCondition.NumericRange -> serializeNumericRange(getter, condition.min, condition.max)
        is FilterCondition.GreaterThan -> buildJsonArray {
            add(JsonPrimitive(">"))
            add(getter)
            add(JsonPrimitive(condition.value))
        }
        is FilterCondition.LessThan -> buildJsonArray {
            add(JsonPrimitive("<"))
            add(getter)
            add(JsonPrimitive(condition.value))
        }
    }
}

fun serializeCombinator(op: String, children: List<FilterNode>): JsonElement {
    return when (children.size) {
        // An empty All writes true and an empty Any writes false, matching how parseChild and
        // parsePrimitive read those literals.
        0 -> kotlinx.serialization.json.JsonPrimitive(op == "all")
        // A single child is unwrapped, so All([x]) re-parses as x alone.
        1 -> children.single().toJsonElement()
        else -> buildJsonArray {
            add(JsonPrimitive(op))
            children.forEach { add(it.toJsonElement()) }
        }
    }
}

fun getExpression(property: String) = buildJsonArray { add(JsonPrimitive("get")); add(JsonPrimitive(property)) }
