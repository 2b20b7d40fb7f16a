package com.galrotra.galrotra.dagger.modules

import javax.inject.Qualifier

/** Marks the Snotel API binding that callers ask for apart from the unqualified one. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SnotelCache
