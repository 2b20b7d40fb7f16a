package com.galrotra.galrotra.content.contentlist.filters.rules

import kotlin.reflect.KClass

/**
 * Keyed by rule subclass, so it holds at most one rule of each type.
 */
data class RuleList(val rules: Map<KClass<out Rule>, Rule> = emptyMap())
