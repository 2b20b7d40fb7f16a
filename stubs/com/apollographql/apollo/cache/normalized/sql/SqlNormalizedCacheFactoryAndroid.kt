// Stand-in for the Android constructor SqlNormalizedCacheFactory(context, name) of
// com.apollographql.apollo:apollo-normalized-cache-sqlite-android, which no registry here serves.
// It hands on to the served JVM artifact (apollo-normalized-cache-sqlite-jvm): the same SQLite cache,
// kept in the app's database folder under the given name.
package com.apollographql.apollo.cache.normalized.sql

import android.content.Context

fun SqlNormalizedCacheFactory(context: Context, name: String): SqlNormalizedCacheFactory =
    SqlNormalizedCacheFactory("jdbc:sqlite:" + context.getDatabasePath(name).apply { parentFile?.mkdirs() }.absolutePath)
