/*
 * Reads and writes the user_subscription table, keyed by user_uuid plus product_code. Inserts
 * replace any row with the same key and report row ids, and deletes match on that key alone. Each
 * write wraps its adapter call in a transaction that is marked successful only after the call
 * returns. The two reads, for one user or for every user, share one cursor-to-entity mapping and
 * release their query once it has run.
 */
package com.galrotra.galrotra.`data`.dao.room

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.galrotra.`data`.tables.room.UserSubscriptionEntity
import java.util.concurrent.Callable

/** Room's implementation of [UserSubscriptionDaoRoom] over the user_subscription table. */
public class UserSubscriptionDaoRoom_Impl(
  private val __db: RoomDatabase,
) : UserSubscriptionDaoRoom {

  /**
   * The 19 placeholders follow the column list in order, and bind below fills indices 1 to 19 in
   * that same order; a column added to one must be added to the other.
   */
  private val __insertionAdapterOfUserSubscriptionEntity = object : EntityInsertionAdapter<UserSubscriptionEntity>(__db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `user_subscription` (`user_uuid`,`product_code`,`type`,`started_at`,`expires_at`,`is_referred`,`canceled_at`,`membership_level`,`next_subscription_action`,`next_membership_level`,`renewal_product`,`state`,`original_product_code`,`vertical_name`,`subscriptionLevel`,`subscriptionTerm`,`trialLevel`,`trialTerm`,`is_in_intro_offer_period`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: UserSubscriptionEntity) {
      // Binds SQL NULL for a missing string, so optional text columns keep NULL instead of failing
      // the bind.
      fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindString(index, value)
      statement.bindString(1, entity.userUUID)
      statement.bindString(2, entity.productCode)
      statement.bindString(3, entity.type)
      statement.bindLong(4, entity.startedAt)
      statement.bindLong(5, entity.expiresAt)
      // Booleans are stored as 1 or 0; read turns them back with != 0.
      statement.bindLong(6, if (entity.isReferred) 1L else 0L)
      entity.canceledAt?.let { statement.bindLong(7, it) } ?: statement.bindNull(7)
      text(8, entity.membershipLevel)
      text(9, entity.nextSubscriptionAction)
      text(10, entity.nextMembershipLevel)
      text(11, entity.renewalProduct)
      text(12, entity.state)
      text(13, entity.originalProductCode)
      text(14, entity.verticalName)
      text(15, entity.subscriptionLevel)
      text(16, entity.subscriptionTerm)
      text(17, entity.trialLevel)
      text(18, entity.trialTerm)
      statement.bindLong(19, if (entity.isInIntroOfferPeriod) 1L else 0L)
    }
  }

  /**
   * Only the two key columns are bound, so a delete needs just an entity with the right user and
   * product code. Its other fields are ignored, and a key with no row deletes nothing.
   */
  private val __deletionAdapterOfUserSubscriptionEntity = object : EntityDeletionOrUpdateAdapter<UserSubscriptionEntity>(__db) {
    override fun createQuery(): String = "DELETE FROM `user_subscription` WHERE `user_uuid` = ? AND `product_code` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: UserSubscriptionEntity) {
      statement.bindString(1, entity.userUUID)
      statement.bindString(2, entity.productCode)
    }
  }

  override suspend fun insertUserSubscription(subscription: UserSubscriptionEntity): Long =
      CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
          // If the insert throws, setTransactionSuccessful is never reached and endTransaction
          // rolls the write back.
          __insertionAdapterOfUserSubscriptionEntity.insertAndReturnId(subscription).also { __db.setTransactionSuccessful() }
        } finally {
          __db.endTransaction()
        }
      })

  override suspend fun insertUserSubscriptions(subscriptions: List<UserSubscriptionEntity>): List<Long> =
      CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
          // All rows go in one transaction, and the returned ids follow the order of the list; one
          // failed insert throws before the transaction is marked successful, so none of them are
          // kept.
          __insertionAdapterOfUserSubscriptionEntity.insertAndReturnIdsList(subscriptions).also { __db.setTransactionSuccessful() }
        } finally {
          __db.endTransaction()
        }
      })

  override suspend fun deleteUserSubscription(subscription: UserSubscriptionEntity): Unit =
      CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
          __deletionAdapterOfUserSubscriptionEntity.handle(subscription)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      })

  /**
   * Returns an empty list when the user has no subscriptions.
   */
  override suspend fun getAllUserSubscriptions(userUUID: String): List<UserSubscriptionEntity> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_subscription WHERE user_uuid = ?", 1)
    _statement.bindString(1, userUUID)
    return read(_statement)
  }

  override suspend fun fetchAllUserSubscriptionsRegardlessOfUser(): List<UserSubscriptionEntity> =
      read(RoomSQLiteQuery.acquire("SELECT * FROM user_subscription", 0))

  /**
   * Runs a one-shot query outside a transaction and maps every cursor row. moveToNext from before
   * the first row visits each row once and stops at the end. The finally both closes the cursor
   * and releases the query, which callers must not reuse.
   */
  private suspend fun read(_statement: RoomSQLiteQuery): List<UserSubscriptionEntity> =
      CoroutinesRoom.execute(__db, false, Callable {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          fun col(name: String) = _cursor.getColumnIndexOrThrow(name)
          // Column lookups throw if a named column is absent; optional text columns read back NULL
          // as null.
          fun text(name: String): String? = col(name).let { if (_cursor.isNull(it)) null else _cursor.getString(it) }
          buildList {
            while (_cursor.moveToNext()) {
              add(UserSubscriptionEntity(
                userUUID = _cursor.getString(col("user_uuid")),
                productCode = _cursor.getString(col("product_code")),
                type = _cursor.getString(col("type")),
                startedAt = _cursor.getLong(col("started_at")),
                expiresAt = _cursor.getLong(col("expires_at")),
                isReferred = _cursor.getInt(col("is_referred")) != 0,
                canceledAt = col("canceled_at").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
                membershipLevel = text("membership_level"),
                nextSubscriptionAction = text("next_subscription_action"),
                nextMembershipLevel = text("next_membership_level"),
                renewalProduct = text("renewal_product"),
                state = text("state"),
                originalProductCode = text("original_product_code"),
                verticalName = text("vertical_name"),
                subscriptionLevel = text("subscriptionLevel"),
                subscriptionTerm = text("subscriptionTerm"),
                trialLevel = text("trialLevel"),
                trialTerm = text("trialTerm"),
                isInIntroOfferPeriod = _cursor.getInt(col("is_in_intro_offer_period")) != 0,
              ))
            }
          }
        } finally {
          _cursor.close()
          _statement.release()
        }
      })
}
