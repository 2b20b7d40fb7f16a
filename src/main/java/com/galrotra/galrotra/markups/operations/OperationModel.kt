package com.galrotra.galrotra.markups.operations

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/** A pending change (a photo added to or removed from a markup) until the server has it. */
@Table(database = MainDatabase::class)
class OperationModel : BaseModel() {
    enum class Type { ADD, REMOVE }

    enum class Status { PENDING, SYNCED }

    @PrimaryKey(autoincrement = true) var id: Long = 0
    @Column var type: Type = Type.ADD
    @Column var status: Status = Status.PENDING
    @Column var createdAt: Date = Date()
}
