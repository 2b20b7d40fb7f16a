/*
 * Exception whose message appends "was not found" to the given description.
 */
package com.galrotra.core.error

class NotFoundException(description: String) : IllegalStateException("$description was not found")
