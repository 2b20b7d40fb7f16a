/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.extension.style.expressions.dsl.generated.ExpressionDsl: top-level builders of style expressions (file-level functions).
 */
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun match(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.match(block)
fun all(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.all(block)
fun any(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.any(block)
fun eq(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.eq(block)
fun all(vararg expressions: Expression): Expression = Expression.all(*expressions)
fun not(expression: Expression): Expression = Expression.not(expression)
fun concat(vararg expressions: Expression): Expression = Expression.concat(*expressions)
fun get(key: String): Expression = Expression.get(key)
fun literal(value: String): Expression = Expression.literal(value)
fun literal(value: Boolean): Expression = Expression.literal(value)
