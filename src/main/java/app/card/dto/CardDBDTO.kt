/*
 * Room entity for the tarjetas table, one row per card keyed by cardId, holding its dynamic code
 * and validity dates; content rows point back to it through cardParentId.
 */
package app.card.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "tarjetas"
)
data class CardDbDto (
    @PrimaryKey
    @ColumnInfo(name = "cardId")
    val cardId: Long,
    @ColumnInfo(name = "dynamicCode")
    val dynamicCode: String?,
    @ColumnInfo(name = "validCreation")
    val validCreation: Date,
    @ColumnInfo(name = "validFrom")
    val validFrom: Date,
    @ColumnInfo(name = "validTo")
    val validTo: Date
)
