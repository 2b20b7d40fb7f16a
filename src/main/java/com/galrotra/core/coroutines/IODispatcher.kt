/*
 * Injection qualifier; BINARY retention keeps it visible to annotation processing tools.
 */
package com.galrotra.core.coroutines

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IODispatcher
