/*
 * Reads and writes card rows in `tarjetas` and their content rows in `contenido_tarjetas` through
 * a RoomDatabase, blocking the calling thread. Writes go through insertion adapters that bind each
 * DTO field to a positional parameter, with DateConverter turning dates into nullable longs;
 * deletes reuse one prepared statement per table. getAll reads card rows, collects their cardIds
 * into a LongSparseArray and hands that map to __fetchRelationshipContenidoTarjetas, which fills
 * each key's list by matching cardParentId before cards are paired with their lists. Every
 * database call opens its own transaction, so insert commits a card and its contents separately.
 */
package app.cards.data.local

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.card.dto.CardContentDbDto
import app.card.dto.CardDbDto
import app.card.dto.CardWithContent
import app.cards.data.local.converter.DateConverter
import java.util.Date

class CardDao_Impl(val __db: RoomDatabase) : CardDao{

    /**
     * One converter shared by the card insert binding and the getAll read path, so dates are
     * written and read back through the same pair of conversions.
     */
    val __dateConverter = DateConverter()
    /**
     * Both adapters are built once in init against __db; the column list in each createQuery fixes
     * the parameter order that its bind must follow.
     */
    val __insertionAdapterOfCardDbDto: EntityInsertionAdapter<CardDbDto>
    val __insertionAdapterOfCardContentDbDto: EntityInsertionAdapter<CardContentDbDto>
    /**
     * Prepared DELETE statements, one per table, handed out by acquire and given back by release
     * after each use so the compiled statement can be reused.
     */
    val __preparedStmtOfDeleteCards: SharedSQLiteStatement
    val __preparedStmtOfDeleteContents: SharedSQLiteStatement

    init {
        // With INSERT OR REPLACE, a card that clashes with a stored row on a key or unique column
        // replaces that row instead of failing.
        this.__insertionAdapterOfCardDbDto = object : EntityInsertionAdapter<CardDbDto>(__db) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `tarjetas` (`cardId`,`dynamicCode`,`validCreation`,`validFrom`,`validTo`) VALUES (?,?,?,?,?)"
            }

            // Positions are 1-based and follow the column list above: cardId is 1, dynamicCode 2,
            // then validCreation, validFrom and validTo as 3 to 5; a null field is bound as SQL
            // NULL rather than skipped.
            override fun bind(statement: SupportSQLiteStatement, value: CardDbDto) {
                statement.bindLong(1, value.cardId)
                if (value.dynamicCode == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.dynamicCode)
                }
                // Each Date goes through DateConverter.toTimestamp; a null result stores NULL in
                // that column, otherwise the returned Long is stored.
                val _tmp: Long? = __dateConverter.toTimestamp(value.validCreation)
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp)
                }
                val _tmp_1: Long? = __dateConverter.toTimestamp(value.validFrom)
                if (_tmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp_1)
                }
                val _tmp_2: Long? = __dateConverter.toTimestamp(value.validTo)
                if (_tmp_2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmp_2)
                }
            }
        }
        // Binds 16 parameters in the order of the column list, with the same replace-on-conflict
        // rule as the card adapter.
        this.__insertionAdapterOfCardContentDbDto = object : EntityInsertionAdapter<CardContentDbDto>(__db) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `contenido_tarjetas` (`contentId`,`roleDescription`,`roleColor`,`linea1`,`linea2`,`linea3`,`linea4`,`linea5`,`linea6`,`barcodeValue`,`barcodeType`,`qrCodeValue`,`photo`,`front`,`back`,`cardParentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, value: CardContentDbDto) {
                // Position 1 takes the DTO's id field, which maps to the contentId column.
                statement.bindLong(1, value.id)
                if (value.roleDescription == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.roleDescription)
                }
                if (value.roleColor == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.roleColor)
                }
                if (value.linea1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.linea1)
                }
                if (value.linea2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, value.linea2)
                }
                if (value.linea3 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, value.linea3)
                }
                if (value.linea4 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, value.linea4)
                }
                if (value.linea5 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, value.linea5)
                }
                if (value.linea6 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, value.linea6)
                }
                if (value.barcodeValue == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, value.barcodeValue)
                }
                // barcodeType is an Int widened to Long for binding; it has no null branch, so
                // this column always receives a number.
                statement.bindLong(11, value.barcodeType.toLong())
                if (value.qrCodeValue == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, value.qrCodeValue)
                }
                if (value.photo == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, value.photo)
                }
                if (value.front == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, value.front)
                }
                if (value.back == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, value.back)
                }
                // cardParentId is the value the content query matches against a card's cardId to
                // attach this row to that card.
                statement.bindLong(16, value.cardParentId)
            }
        }
        this.__preparedStmtOfDeleteCards = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM tarjetas"
                return _query
            }
        }
        this.__preparedStmtOfDeleteContents = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM contenido_tarjetas"
                return _query
            }
        }
    }

    /**
     * Writes the card first and its contents second, each in its own transaction, so if the
     * contents write throws, the card row already committed stays.
     */
    override fun insert(tarjeta: CardWithContent) {
        insertCard(tarjeta.card)
        insertContents(tarjeta.contents)
    }

    /**
     * Removes every row from `tarjetas` only; rows in `contenido_tarjetas` are left for clearAll.
     */
    override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it is given back even when the delete throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteCards.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            // Without this call, endTransaction in finally rolls the delete back, which is what
            // happens when executeUpdateDelete throws.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteCards.release(_stmt)
        }
    }

    override fun getAll(): List<CardWithContent> {
        // Only card rows whose cardId is 0 are selected, so the returned list holds only such
        // cards and is empty when none is stored; no arguments are bound.
        val _sql: String = "SELECT * FROM tarjetas where cardId = 0"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        // One transaction spans the card query and the content query so both read the same
        // database state.
        __db.beginTransaction()
        try {
            val _cursor: Cursor = query(__db, _statement, true, null)
            try {
                val _cursorIndexOfCardId: Int = getColumnIndexOrThrow(_cursor, "cardId")
                val _cursorIndexOfDynamicCode: Int = getColumnIndexOrThrow(_cursor, "dynamicCode")
                val _cursorIndexOfValidCreation: Int = getColumnIndexOrThrow(_cursor, "validCreation")
                val _cursorIndexOfValidFrom: Int = getColumnIndexOrThrow(_cursor, "validFrom")
                val _cursorIndexOfValidTo: Int = getColumnIndexOrThrow(_cursor, "validTo")
                // Maps each selected cardId to the list its content rows will be added to.
                val _collectionContents: LongSparseArray<ArrayList<CardContentDbDto>> = LongSparseArray<ArrayList<CardContentDbDto>>()
                while (_cursor.moveToNext()) {
                    val _key: Long = _cursor.getLong(_cursorIndexOfCardId)
                    // A cardId seen twice gets one list, so a repeated key adds only one
                    // placeholder to the content query.
                    if (_collectionContents.get(_key) == null) {
                        _collectionContents.put(_key, ArrayList<CardContentDbDto>())
                    }
                }
                // Position -1 is before the first row, so the next loop's moveToNext starts again
                // at row 0.
                _cursor.moveToPosition(-1)
                // Fills the lists in place; afterwards each key's list holds the content rows
                // whose cardParentId equals that key.
                __fetchRelationshipContenidoTarjetas(_collectionContents)
                // Sized to the row count because each card row yields one CardWithContent.
                val _result: ArrayList<CardWithContent> = ArrayList<CardWithContent>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _tmpCard: CardDbDto?
                    if (
                        _cursor.isNull(_cursorIndexOfCardId) &&
                        _cursor.isNull(_cursorIndexOfDynamicCode) &&
                        _cursor.isNull(_cursorIndexOfValidCreation) &&
                        _cursor.isNull(_cursorIndexOfValidFrom) &&
                        _cursor.isNull(_cursorIndexOfValidTo)
                    ) {
                        // Chosen only when all five card columns read NULL; any non-null column
                        // leads to building a CardDbDto instead.
                        _tmpCard = null
                    } else {
                        val _tmpCardId: Long = _cursor.getLong(_cursorIndexOfCardId)
                        val _tmpDynamicCode: String?
                        if (_cursor.isNull(_cursorIndexOfDynamicCode)) {
                            _tmpDynamicCode = null
                        } else {
                            _tmpDynamicCode = _cursor.getString(_cursorIndexOfDynamicCode)
                        }
                        val _tmpValidCreation_tmp: Long?
                        if (_cursor.isNull(_cursorIndexOfValidCreation)) {
                            _tmpValidCreation_tmp = null
                        } else {
                            _tmpValidCreation_tmp = _cursor.getLong(_cursorIndexOfValidCreation)
                        }
                        // A NULL column reaches DateConverter.toDate as null, a stored value as
                        // its Long.
                        val _tmpValidCreation: Date? = __dateConverter.toDate(_tmpValidCreation_tmp)
                        val _tmpValidFrom_tmp: Long?
                        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                            _tmpValidFrom_tmp = null
                        } else {
                            _tmpValidFrom_tmp = _cursor.getLong(_cursorIndexOfValidFrom)
                        }
                        val _tmpValidFrom: Date? = __dateConverter.toDate(_tmpValidFrom_tmp)
                        val _tmpValidTo_tmp: Long?
                        if (_cursor.isNull(_cursorIndexOfValidTo)) {
                            _tmpValidTo_tmp = null
                        } else {
                            _tmpValidTo_tmp = _cursor.getLong(_cursorIndexOfValidTo)
                        }
                        val _tmpValidTo: Date? = __dateConverter.toDate(_tmpValidTo_tmp)
                        // CardDbDto takes non-null dates, so each converted date is asserted with
                        // !!; a NULL date column, or a converter returning null, throws
                        // NullPointerException here.
                        _tmpCard = CardDbDto(_tmpCardId, _tmpDynamicCode, _tmpValidCreation!!, _tmpValidFrom!!, _tmpValidTo!!)
                    }
                    // Looks up the list by this row's cardId; the empty-list fallback covers a key
                    // missing from the map.
                    val _tmpContentsCollection: ArrayList<CardContentDbDto> = _collectionContents.get(_cursor.getLong(_cursorIndexOfCardId)) ?: ArrayList<CardContentDbDto>()
                    val _item: CardWithContent = CardWithContent(_tmpCard!!, _tmpContentsCollection)
                    _result.add(_item)
                }
                // Marked successful before returning; the inner finally closes the cursor and
                // releases the query, then the outer finally ends the transaction.
                __db.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Writes one card in its own transaction; insert calls it before insertContents.
     */
    fun insertCard(card: CardDbDto) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfCardDbDto.insert(card)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Writes the whole list in one transaction, so if one row's insert throws, none of the list is
     * committed; an empty list inserts nothing.
     */
    fun insertContents(contents: List<CardContentDbDto>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfCardContentDbDto.insert(contents)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Removes every row from `contenido_tarjetas`, leaving `tarjetas` untouched, with the same
     * acquire, transaction and release order as deleteAll.
     */
    override fun clearAll()  {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteContents.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteContents.release(_stmt)
        }
    }

    /**
     * Adds to each list in _map the content rows whose cardParentId equals that list's key; it
     * returns nothing and works only by mutating the lists it is given.
     */
    fun __fetchRelationshipContenidoTarjetas(_map: LongSparseArray<ArrayList<CardContentDbDto>>) {
        // No keys means no lists to fill, so no query is run.
        if (_map.isEmpty()) {
            return
        }
        // Query in chunks to stay under SQLite's bind-parameter limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Splits an oversized map into chunks of up to 999 keys and recurses on each; 2500
            // keys give chunks of 999, 999 and 502, each taking the direct query path below.
            var _tmpInnerMap: LongSparseArray<ArrayList<CardContentDbDto>> = LongSparseArray<ArrayList<CardContentDbDto>>(999)
            var _mapIndex: Int = 0
            var _tmpIndex: Int = 0
            val _limit: Int = _map.size()
            while (_mapIndex < _limit) {
                // The chunk map holds references to the caller's lists, so rows added during the
                // recursive call land in _map's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    __fetchRelationshipContenidoTarjetas(_tmpInnerMap)
                    _tmpInnerMap = LongSparseArray<ArrayList<CardContentDbDto>>(999)
                    _tmpIndex = 0
                }
            }
            // Queries the last partial chunk; _tmpIndex is 0 here only when the key count is a
            // multiple of 999.
            if (_tmpIndex > 0) {
                __fetchRelationshipContenidoTarjetas(_tmpInnerMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT `contentId`,`roleDescription`,`roleColor`,`linea1`,`linea2`,`linea3`,`linea4`,`linea5`,`linea6`,`barcodeValue`,`barcodeType`,`qrCodeValue`,`photo`,`front`,`back`,`cardParentId` FROM `contenido_tarjetas` WHERE `cardParentId` IN (")
        val _inputSize: Int = _map.size()
        // Adds one comma-separated placeholder per key; three keys give `IN (?,?,?)`.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Binds the keys in map order to positions 1 to n, matching the placeholders one to one.
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        // The cursor is closed in finally, including on the early return below.
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "cardParentId")
            // Without a cardParentId column no row can be matched to a list, so the lists stay as
            // they are.
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "contentId")
            val _cursorIndexOfRoleDescription: Int = getColumnIndexOrThrow(_cursor, "roleDescription")
            val _cursorIndexOfRoleColor: Int = getColumnIndexOrThrow(_cursor, "roleColor")
            val _cursorIndexOfLinea1: Int = getColumnIndexOrThrow(_cursor, "linea1")
            val _cursorIndexOfLinea2: Int = getColumnIndexOrThrow(_cursor, "linea2")
            val _cursorIndexOfLinea3: Int = getColumnIndexOrThrow(_cursor, "linea3")
            val _cursorIndexOfLinea4: Int = getColumnIndexOrThrow(_cursor, "linea4")
            val _cursorIndexOfLinea5: Int = getColumnIndexOrThrow(_cursor, "linea5")
            val _cursorIndexOfLinea6: Int = getColumnIndexOrThrow(_cursor, "linea6")
            val _cursorIndexOfBarcodeValue: Int = getColumnIndexOrThrow(_cursor, "barcodeValue")
            val _cursorIndexOfBarcodeType: Int = getColumnIndexOrThrow(_cursor, "barcodeType")
            val _cursorIndexOfQrCodeValue: Int = getColumnIndexOrThrow(_cursor, "qrCodeValue")
            val _cursorIndexOfPhoto: Int = getColumnIndexOrThrow(_cursor, "photo")
            val _cursorIndexOfFront: Int = getColumnIndexOrThrow(_cursor, "front")
            val _cursorIndexOfBack: Int = getColumnIndexOrThrow(_cursor, "back")
            val _cursorIndexOfCardParentId: Int = getColumnIndexOrThrow(_cursor, "cardParentId")
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                // Rows whose parent id has no list in _map are skipped.
                val _tmpRelation: ArrayList<CardContentDbDto>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: CardContentDbDto
                    val _tmpId: Long = _cursor.getLong(_cursorIndexOfId)
                    val _tmpRoleDescription: String?
                    if (_cursor.isNull(_cursorIndexOfRoleDescription)) {
                        _tmpRoleDescription = null
                    } else {
                        _tmpRoleDescription = _cursor.getString(_cursorIndexOfRoleDescription)
                    }
                    val _tmpRoleColor: String?
                    if (_cursor.isNull(_cursorIndexOfRoleColor)) {
                        _tmpRoleColor = null
                    } else {
                        _tmpRoleColor = _cursor.getString(_cursorIndexOfRoleColor)
                    }
                    val _tmpLinea1: String?
                    if (_cursor.isNull(_cursorIndexOfLinea1)) {
                        _tmpLinea1 = null
                    } else {
                        _tmpLinea1 = _cursor.getString(_cursorIndexOfLinea1)
                    }
                    val _tmpLinea2: String?
                    if (_cursor.isNull(_cursorIndexOfLinea2)) {
                        _tmpLinea2 = null
                    } else {
                        _tmpLinea2 = _cursor.getString(_cursorIndexOfLinea2)
                    }
                    val _tmpLinea3: String?
                    if (_cursor.isNull(_cursorIndexOfLinea3)) {
                        _tmpLinea3 = null
                    } else {
                        _tmpLinea3 = _cursor.getString(_cursorIndexOfLinea3)
                    }
                    val _tmpLinea4: String?
                    if (_cursor.isNull(_cursorIndexOfLinea4)) {
                        _tmpLinea4 = null
                    } else {
                        _tmpLinea4 = _cursor.getString(_cursorIndexOfLinea4)
                    }
                    val _tmpLinea5: String?
                    if (_cursor.isNull(_cursorIndexOfLinea5)) {
                        _tmpLinea5 = null
                    } else {
                        _tmpLinea5 = _cursor.getString(_cursorIndexOfLinea5)
                    }
                    val _tmpLinea6: String?
                    if (_cursor.isNull(_cursorIndexOfLinea6)) {
                        _tmpLinea6 = null
                    } else {
                        _tmpLinea6 = _cursor.getString(_cursorIndexOfLinea6)
                    }
                    val _tmpBarcodeValue: String?
                    if (_cursor.isNull(_cursorIndexOfBarcodeValue)) {
                        _tmpBarcodeValue = null
                    } else {
                        _tmpBarcodeValue = _cursor.getString(_cursorIndexOfBarcodeValue)
                    }
                    // Read directly, with no null branch, to match the non-null Int field.
                    val _tmpBarcodeType: Int = _cursor.getInt(_cursorIndexOfBarcodeType)
                    val _tmpQrCodeValue: String?
                    if (_cursor.isNull(_cursorIndexOfQrCodeValue)) {
                        _tmpQrCodeValue = null
                    } else {
                        _tmpQrCodeValue = _cursor.getString(_cursorIndexOfQrCodeValue)
                    }
                    val _tmpPhoto: String?
                    if (_cursor.isNull(_cursorIndexOfPhoto)) {
                        _tmpPhoto = null
                    } else {
                        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto)
                    }
                    val _tmpFront: String?
                    if (_cursor.isNull(_cursorIndexOfFront)) {
                        _tmpFront = null
                    } else {
                        _tmpFront = _cursor.getString(_cursorIndexOfFront)
                    }
                    val _tmpBack: String?
                    if (_cursor.isNull(_cursorIndexOfBack)) {
                        _tmpBack = null
                    } else {
                        _tmpBack = _cursor.getString(_cursorIndexOfBack)
                    }
                    val _tmpCardParentId: Long = _cursor.getLong(_cursorIndexOfCardParentId)
                    // roleDescription and roleColor are asserted non-null with !!, so a content
                    // row with NULL in either throws NullPointerException; the other text fields
                    // stay nullable.
                    _item_1 = CardContentDbDto(_tmpId, _tmpRoleDescription!!, _tmpRoleColor!!, _tmpLinea1, _tmpLinea2, _tmpLinea3, _tmpLinea4, _tmpLinea5, _tmpLinea6, _tmpBarcodeValue, _tmpBarcodeType, _tmpQrCodeValue, _tmpPhoto, _tmpFront, _tmpBack, _tmpCardParentId)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }
}
