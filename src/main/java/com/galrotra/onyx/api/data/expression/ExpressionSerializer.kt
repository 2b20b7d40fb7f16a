/*
 * Converts an Expression tree into JSON by recursing through toJsonElement: scalar literals become
 * bare primitives, and every other node becomes an array whose first element is the operator name
 * followed by its serialized arguments. Nested expressions are serialized by the same function, so
 * output depth mirrors the tree. Interpolate hands its type to the separate extension at the
 * bottom for its second element.
 */
package com.galrotra.onyx.api.data.expression

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

/**
 * Serializes an [Expression] into its JSON representation.
 *
 * Non-literal expressions are arrays where the first element
 * is the operator (e.g., `"get"`, `"interpolate"`) and the remaining elements are arguments.
 */
internal fun Expression.toJsonElement(): JsonElement = when (this) {
    // ── Literals ──
    is Expression.StringLiteral -> JsonPrimitive(value)
    is Expression.NumberLiteral -> JsonPrimitive(value)
    is Expression.BooleanLiteral -> JsonPrimitive(value)
    is Expression.ArrayLiteral -> buildJsonArray {
        // A plain JSON array would look like an operator call, so array values are wrapped as
        // ["literal", [...]]; each element is serialized too, so expressions nested inside are
        // expanded.
        add(JsonPrimitive("literal"))
        add(buildJsonArray { values.forEach { add(it.toJsonElement()) } })
    }
    is Expression.RawJson -> Json.parseToJsonElement(json)

    // ── Data expressions ──
    is Expression.Get -> buildJsonArray {
        add(JsonPrimitive("get"))
        add(JsonPrimitive(property))
    }
    is Expression.Has -> buildJsonArray {
        add(JsonPrimitive("has"))
        add(JsonPrimitive(property))
    }
    is Expression.FeatureState -> buildJsonArray {
        add(JsonPrimitive("feature-state"))
        add(JsonPrimitive(key))
    }

    // ── Interpolations & step ──
    is Expression.Interpolate -> buildJsonArray {
        add(JsonPrimitive("interpolate"))
        add(type.toJsonElement())
        add(input.toJsonElement())
        // Stops are flattened into alternating stop value and output, e.g. stops 0→1 and 10→5
        // append 0, 1, 10, 5 after the type and input.
        stops.forEach { stop ->
            add(JsonPrimitive(stop.at))
            add(stop.output.toJsonElement())
        }
    }
    is Expression.Step -> buildJsonArray {
        add(JsonPrimitive("step"))
        add(input.toJsonElement())
        // Unlike interpolate, step has no type element, and the default output comes before the
        // stop pairs.
        add(defaultOutput.toJsonElement())
        stops.forEach { stop ->
            add(JsonPrimitive(stop.at))
            add(stop.output.toJsonElement())
        }
    }

    // ── Flow control ──
    is Expression.Match -> buildJsonArray {
        add(JsonPrimitive("match"))
        add(input.toJsonElement())
        // A case with one label writes the label bare; several labels are grouped in one array,
        // e.g. labels a and b give ["a","b"] followed by that case's output.
        cases.forEach { case ->
            if (case.labels.size == 1) {
                add(case.labels.single().toJsonElement())
            } else {
                add(buildJsonArray {
                    case.labels.forEach { add(it.toJsonElement()) }
                })
            }
            add(case.output.toJsonElement())
        }
        add(fallback.toJsonElement())
    }
    is Expression.Case -> buildJsonArray {
        add(JsonPrimitive("case"))
        // Conditions and outputs alternate in branch order, then the fallback closes the array.
        branches.forEach { branch ->
            add(branch.condition.toJsonElement())
            add(branch.output.toJsonElement())
        }
        add(fallback.toJsonElement())
    }
    is Expression.Coalesce -> buildJsonArray {
        add(JsonPrimitive("coalesce"))
        expressions.forEach { add(it.toJsonElement()) }
    }

    // ── Comparison ──
    is Expression.Comparison -> buildJsonArray {
        // The operator string is written verbatim with no check, so whatever op holds becomes the
        // array's first element.
        add(JsonPrimitive(op))
        add(left.toJsonElement())
        add(right.toJsonElement())
    }

    // ── Compound boolean ──
    is Expression.All -> buildJsonArray {
        add(JsonPrimitive("all"))
        conditions.forEach { add(it.toJsonElement()) }
    }
    is Expression.Any -> buildJsonArray {
        add(JsonPrimitive("any"))
        conditions.forEach { add(it.toJsonElement()) }
    }
    is Expression.Not -> buildJsonArray {
        add(JsonPrimitive("!"))
        add(condition.toJsonElement())
    }

    // ── Generic operation ──
    is Expression.Op -> buildJsonArray {
        add(JsonPrimitive(name))
        args.forEach { add(it.toJsonElement()) }
    }

    // ── Image ──
    is Expression.Image -> buildJsonArray {
        add(JsonPrimitive("image"))
        add(name.toJsonElement())
    }

    // ── Format ──
    is Expression.Format -> buildJsonArray {
        add(JsonPrimitive("format"))
        sections.forEach { section ->
            add(section.text.toJsonElement())
            // An empty options map is left out instead of written as {}, so the element after a
            // section's text is either its options object or the next section's text.
            if (section.options.isNotEmpty()) {
                add(buildJsonObject {
                    section.options.forEach { (k, v) -> put(k, v.toJsonElement()) }
                })
            }
        }
    }
}

/**
 * Exponential interpolation is written as ["exponential", base].
 */
internal fun Expression.InterpolationType.toJsonElement(): JsonElement = when (this) {
    is Expression.InterpolationType.Exponential -> buildJsonArray {
        add(JsonPrimitive("exponential"))
        add(JsonPrimitive(base))
    }
}
