/*
 * Exception whose message appends "already exists" to the given description.
 */
package com.galrotra.core.error

class AlreadyExistsException(description: String) : IllegalStateException("$description already exists")
