/*
 * Collects line layout properties, storing the cap and join enum values as string literals of
 * their jsonValue.
 */
package com.galrotra.onyx.api.data.layer

import com.galrotra.onyx.api.data.expression.Expression

class LineLayoutBuilder {
    internal val props: MutableMap<String, Expression> = mutableMapOf()

    fun lineCap(cap: LineCap) { props["line-cap"] = Expression.StringLiteral(cap.jsonValue) }
    fun lineJoin(join: LineJoin) { props["line-join"] = Expression.StringLiteral(join.jsonValue) }
}
