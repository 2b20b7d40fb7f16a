/*
 * Maps OtherAccountInfo objects to and from a table with one row per uuid, for DBFlow's
 * ModelAdapter. The insert, update and delete queries are built from a single column list, and the
 * bind methods fill their placeholders in that same order. Update reuses the insert binding for
 * its SET part and then adds the key for its WHERE part. Loading reads each column by name, so it
 * does not depend on column order.
 */
package com.galrotra.galrotra.people

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.FlowCursor

/**
 * Written out in the form of DBFlow's generated adapter for [OtherAccountInfo]: one row per account
 * uuid; the column order of the insert and update queries matches the bind indices.
 */
@Suppress("ClassName")
class OtherAccountInfo_Table(databaseDefinition: DatabaseDefinition) : ModelAdapter<OtherAccountInfo>(databaseDefinition) {

    override fun getModelClass(): Class<OtherAccountInfo> = OtherAccountInfo::class.java

    override fun getTableName(): String = "`OtherAccountInfo`"

    override fun newInstance(): OtherAccountInfo = OtherAccountInfo()

    /**
     * Statement indices are 1-based and offset by start, so with start 0 the uuid goes to index 1
     * and photoURL to index 4. The three name and photo fields may be null and are bound as SQL
     * NULL.
     */
    override fun bindToInsertStatement(sqLiteStatement: DatabaseStatement, model: OtherAccountInfo, start: Int) {
        with(sqLiteStatement) {
            bindString(start + 1, model.uuid)
            bindStringOrNull(start + 2, model.firstName)
            bindStringOrNull(start + 3, model.lastName)
            bindStringOrNull(start + 4, model.photoURL)
        }
    }

    override fun bindToUpdateStatement(sqLiteStatement: DatabaseStatement, model: OtherAccountInfo) {
        bindToInsertStatement(sqLiteStatement, model, 0)
        // The update query has five placeholders: four in SET, then the uuid in WHERE. Index 5 is
        // therefore the key that selects the row.
        sqLiteStatement.bindString(5, model.uuid)
    }

    override fun bindToDeleteStatement(sqLiteStatement: DatabaseStatement, model: OtherAccountInfo) {
        sqLiteStatement.bindString(1, model.uuid)
    }

    override fun getInsertStatementQuery(): String = "INSERT INTO `OtherAccountInfo`($COLUMNS) VALUES (?,?,?,?)"

    /**
     * With the replace call, "`uuid`,`firstName`,…" becomes
     * "`uuid`=?,`firstName`=?,`lastName`=?,`photoURL`", and the trailing "=?" completes the last
     * column. The uuid column is also SET, to the same value as in WHERE.
     */
    override fun getUpdateStatementQuery(): String =
        "UPDATE `OtherAccountInfo` SET ${COLUMNS.replace(",", "=?,")}=? WHERE `uuid`=?"

    override fun getDeleteStatementQuery(): String = "DELETE FROM `OtherAccountInfo` WHERE `uuid`=?"

    override fun getCreationQuery(): String =
        "CREATE TABLE IF NOT EXISTS `OtherAccountInfo`(`uuid` TEXT, `firstName` TEXT, `lastName` TEXT, `photoURL` TEXT, PRIMARY KEY(`uuid`))"

    override fun loadFromCursor(cursor: FlowCursor, model: OtherAccountInfo) {
        // A NULL uuid column is read as an empty string, because the model's uuid is not nullable.
        model.uuid = cursor.getStringOrDefault("uuid", "").orEmpty()
        model.firstName = cursor.getStringOrDefault("firstName")
        model.lastName = cursor.getStringOrDefault("lastName")
        model.photoURL = cursor.getStringOrDefault("photoURL")
    }

    /**
     * A row exists when a count with the same uuid clause used by update and delete finds any
     * data.
     */
    override fun exists(model: OtherAccountInfo, wrapper: DatabaseWrapper): Boolean =
        SQLite.selectCountOf().from(OtherAccountInfo::class.java).where(getPrimaryConditionClause(model)).hasData(wrapper)

    override fun getPrimaryConditionClause(model: OtherAccountInfo): OperatorGroup =
        OperatorGroup.clause().and(uuid.eq(model.uuid))

    companion object {
        private const val COLUMNS = "`uuid`,`firstName`,`lastName`,`photoURL`"

        // This is the key column used by getPrimaryConditionClause.
        @JvmField val uuid = Property<String>(OtherAccountInfo::class.java, "uuid")
    }
}
