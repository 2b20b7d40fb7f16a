/*
 * Maps UserSubscriptionTable to SQLite for DBFlow: it builds the create, insert, update and delete
 * SQL, binds model fields into those statements, and loads rows back into a model. One column list
 * drives both the insert and update SQL, and every bind method writes fields in that list's order,
 * so the two must change together. Rows are identified by the userUUID and productCode pair in the
 * update, delete and exists paths.
 */
package com.galrotra.galrotra.data.tables.dbflow

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.DatabaseHolder
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.FlowCursor
import java.util.Date

/**
 * Written out in the form of DBFlow's generated adapter for [UserSubscriptionTable]: dates are kept
 * as epoch milliseconds, terms as JSON through [TermConverter]; the column order of the insert and
 * update queries matches the bind indices.
 */
@Suppress("ClassName")
class UserSubscriptionTable_Table(holder: DatabaseHolder, databaseDefinition: DatabaseDefinition) :
    ModelAdapter<UserSubscriptionTable>(databaseDefinition) {

    /**
     * One converter per adapter encodes both Term columns on write and decodes them on load.
     */
    private val termConverter = TermConverter()

    override fun getModelClass(): Class<UserSubscriptionTable> = UserSubscriptionTable::class.java

    override fun getTableName(): String = "`UserSubscriptionTable`"

    override fun newInstance(): UserSubscriptionTable = UserSubscriptionTable()

    /**
     * start shifts every index, so the same binding can fill a statement whose placeholders begin
     * later; with start 0, userUUID goes to 1 and isInIntroOfferPeriod to 19.
     */
    override fun bindToInsertStatement(sqLiteStatement: DatabaseStatement, model: UserSubscriptionTable, start: Int) {
        with(sqLiteStatement) {
            bindString(start + 1, model.userUUID)
            bindString(start + 2, model.productCode)
            bindString(start + 3, model.type)
            bindLong(start + 4, model.startedAt.time)
            bindLong(start + 5, model.expiresAt.time)
            bindLong(start + 6, if (model.isReferred) 1L else 0L)
            // A null canceledAt is bound as NULL, otherwise as epoch milliseconds like the two
            // required dates.
            bindNumberOrNull(start + 7, model.canceledAt?.time)
            bindStringOrNull(start + 8, model.membershipLevel)
            bindStringOrNull(start + 9, model.nextSubscriptionAction)
            bindStringOrNull(start + 10, model.nextMembershipLevel)
            bindStringOrNull(start + 11, model.renewalProduct)
            bindStringOrNull(start + 12, model.state)
            bindStringOrNull(start + 13, model.originalProductCode)
            bindStringOrNull(start + 14, model.verticalName)
            bindStringOrNull(start + 15, model.subscriptionLevel)
            bindStringOrNull(start + 16, model.subscriptionTerm?.let { termConverter.getDBValue(it) })
            bindStringOrNull(start + 17, model.trialLevel)
            bindStringOrNull(start + 18, model.trialTerm?.let { termConverter.getDBValue(it) })
            bindLong(start + 19, if (model.isInIntroOfferPeriod) 1L else 0L)
        }
    }

    /**
     * Reuses the insert binding for the 19 SET placeholders, then binds the WHERE key at 20 and
     * 21; those two indices directly follow the column count.
     */
    override fun bindToUpdateStatement(sqLiteStatement: DatabaseStatement, model: UserSubscriptionTable) {
        bindToInsertStatement(sqLiteStatement, model, 0)
        sqLiteStatement.bindString(20, model.userUUID)
        sqLiteStatement.bindString(21, model.productCode)
    }

    override fun bindToDeleteStatement(sqLiteStatement: DatabaseStatement, model: UserSubscriptionTable) {
        sqLiteStatement.bindString(1, model.userUUID)
        sqLiteStatement.bindString(2, model.productCode)
    }

    override fun getInsertStatementQuery(): String =
        "INSERT INTO `UserSubscriptionTable`($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Turns each comma into =?, and appends a final =?; a list of `a`,`b` gives `a`=?,`b`=?, so
     * there are exactly 19 SET placeholders before the two key placeholders.
     */
    override fun getUpdateStatementQuery(): String =
        "UPDATE `UserSubscriptionTable` SET ${COLUMNS.replace(",", "=?,")}=? WHERE `userUUID`=? AND `productCode`=?"

    override fun getDeleteStatementQuery(): String = "DELETE FROM `UserSubscriptionTable` WHERE `userUUID`=? AND `productCode`=?"

    /**
     * No column is declared NOT NULL; the composite PRIMARY KEY is the only constraint.
     */
    override fun getCreationQuery(): String =
        "CREATE TABLE IF NOT EXISTS `UserSubscriptionTable`(`userUUID` TEXT, `productCode` TEXT, `type` TEXT, " +
            "`startedAt` INTEGER, `expiresAt` INTEGER, `isReferred` INTEGER, `canceledAt` INTEGER, `membershipLevel` TEXT, " +
            "`nextSubscriptionAction` TEXT, `nextMembershipLevel` TEXT, `renewalProduct` TEXT, `state` TEXT, " +
            "`originalProductCode` TEXT, `verticalName` TEXT, `subscriptionLevel` TEXT, `subscriptionTerm` TEXT, " +
            "`trialLevel` TEXT, `trialTerm` TEXT, `isInIntroOfferPeriod` INTEGER, PRIMARY KEY(`userUUID`, `productCode`))"

    override fun loadFromCursor(cursor: FlowCursor, model: UserSubscriptionTable) {
        // Gives null when the column is missing from the cursor (index -1) or holds NULL,
        // otherwise a Date built from its milliseconds.
        fun date(column: String): Date? = cursor.getColumnIndex(column).takeIf { it != -1 && !cursor.isNull(it) }?.let { Date(cursor.getLong(it)) }
        // The key and type fields fall back to the empty string, matching the model's defaults.
        model.userUUID = cursor.getStringOrDefault("userUUID", "").orEmpty()
        model.productCode = cursor.getStringOrDefault("productCode", "").orEmpty()
        model.type = cursor.getStringOrDefault("type", "").orEmpty()
        // A missing or NULL required date becomes Date(0), the epoch.
        model.startedAt = date("startedAt") ?: Date(0)
        model.expiresAt = date("expiresAt") ?: Date(0)
        model.isReferred = cursor.getBooleanOrDefault("isReferred")
        model.canceledAt = date("canceledAt")
        model.membershipLevel = cursor.getStringOrDefault("membershipLevel")
        model.nextSubscriptionAction = cursor.getStringOrDefault("nextSubscriptionAction")
        model.nextMembershipLevel = cursor.getStringOrDefault("nextMembershipLevel")
        model.renewalProduct = cursor.getStringOrDefault("renewalProduct")
        model.state = cursor.getStringOrDefault("state")
        model.originalProductCode = cursor.getStringOrDefault("originalProductCode")
        model.verticalName = cursor.getStringOrDefault("verticalName")
        model.subscriptionLevel = cursor.getStringOrDefault("subscriptionLevel")
        // A stored Term string is decoded through the converter; NULL stays null without calling
        // it.
        model.subscriptionTerm = cursor.getStringOrDefault("subscriptionTerm")?.let { termConverter.getModelValue(it) }
        model.trialLevel = cursor.getStringOrDefault("trialLevel")
        model.trialTerm = cursor.getStringOrDefault("trialTerm")?.let { termConverter.getModelValue(it) }
        model.isInIntroOfferPeriod = cursor.getBooleanOrDefault("isInIntroOfferPeriod")
    }

    /**
     * Checks for a row with the model's key pair, querying with the clause built below.
     */
    override fun exists(model: UserSubscriptionTable, wrapper: DatabaseWrapper): Boolean =
        SQLite.selectCountOf().from(UserSubscriptionTable::class.java).where(getPrimaryConditionClause(model)).hasData(wrapper)

    /**
     * Both key columns must match, so two rows for one user with different product codes stay
     * distinct.
     */
    override fun getPrimaryConditionClause(model: UserSubscriptionTable): OperatorGroup =
        OperatorGroup.clause().and(userUUID.eq(model.userUUID)).and(productCode.eq(model.productCode))

    companion object {
        private const val COLUMNS = "`userUUID`,`productCode`,`type`,`startedAt`,`expiresAt`,`isReferred`,`canceledAt`," +
            "`membershipLevel`,`nextSubscriptionAction`,`nextMembershipLevel`,`renewalProduct`,`state`,`originalProductCode`," +
            "`verticalName`,`subscriptionLevel`,`subscriptionTerm`,`trialLevel`,`trialTerm`,`isInIntroOfferPeriod`"

        // Typed column references used to build the key clause above.
        @JvmField val userUUID = Property<String>(UserSubscriptionTable::class.java, "userUUID")
        @JvmField val productCode = Property<String>(UserSubscriptionTable::class.java, "productCode")
    }
}
