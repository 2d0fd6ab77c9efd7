/*
 * Room entity holding one setting per row, with the key as primary key and a value beside it. Room
 * reads and writes the private fields through the getters and setters, and setClaveValor fills
 * both columns in one call.
 */
package es.seldatro.android.asistencia.room.objects;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Fila de la tabla config: un parámetro general (clave y valor) recibido del backend.
 */
@Entity(tableName = "config")
public class ConfigDB {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "clave")
    private String clave = "";

    /**
     * Only the key is declared non-null, so the value may be stored as null.
     */
    @ColumnInfo(name = "valor")
    private String valor;

    @NonNull
    public String getClave() {
        return clave;
    }

    public void setClave(@NonNull String clave) {
        this.clave = clave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public void setClaveValor(@NonNull String clave, String valor) {
        this.clave = clave;
        this.valor = valor;
    }
}
