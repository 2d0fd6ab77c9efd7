package app.card.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Content rows of the card stored under cardParentId (tarjetas.cardId); getAll groups them by it.
 */
@Entity(
    tableName = "contenido_tarjetas"
)
/**
 * contentId is the server's card id, so each card of a download keeps its own row. barcodeType is
 * a plain Int that CardMapper reads.
 */
data class CardContentDbDto(
    @PrimaryKey
    @ColumnInfo(name = "contentId")
    val id: Long,
    @ColumnInfo(name = "roleDescription")
    val roleDescription: String,
    @ColumnInfo(name = "roleColor")
    val roleColor: String,
    @ColumnInfo(name = "linea1")
    val linea1: String?,
    @ColumnInfo(name = "linea2")
    val linea2: String?,
    @ColumnInfo(name = "linea3")
    val linea3: String?,
    @ColumnInfo(name = "linea4")
    val linea4: String?,
    @ColumnInfo(name = "linea5")
    val linea5: String?,
    @ColumnInfo(name = "linea6")
    val linea6: String?,
    @ColumnInfo(name = "barcodeValue")
    val barcodeValue: String?,
    @ColumnInfo(name = "barcodeType")
    val barcodeType: Int,
    @ColumnInfo(name = "qrCodeValue")
    val qrCodeValue: String?,
    @ColumnInfo(name = "photo")
    val photo: String?,
    @ColumnInfo(name = "front")
    val front: String?,
    @ColumnInfo(name = "back")
    val back: String?,
    @ColumnInfo(name = "cardParentId")
    val cardParentId: Long,
)
