/*
 * Wraps a string as an engine LayerId with no validation.
 */
package com.galrotra.map.onyx.data

import com.galrotra.onyx.api.data.LayerId

fun String.toOnyx(): LayerId = LayerId(this)
