// Stands in for requery's sqlite-android (io.requery:sqlite-android, not served), a build of SQLite with the
// android.database.sqlite API: its compiled statement is the platform's (bind, execute, clear, close).
package io.requery.android.database.sqlite

typealias SQLiteStatement = android.database.sqlite.SQLiteStatement
