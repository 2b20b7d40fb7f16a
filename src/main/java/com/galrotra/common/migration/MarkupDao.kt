package com.galrotra.common.migration

/** The store of the user's markups, rows of type [T] (AppModule binds the DBFlow one). */
interface MarkupDao<T>
