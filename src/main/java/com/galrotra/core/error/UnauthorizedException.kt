/*
 * Exception whose message prefixes the given description with "Unauthorized: ".
 */
package com.galrotra.core.error

class UnauthorizedException(description: String): IllegalStateException("Unauthorized: $description")
