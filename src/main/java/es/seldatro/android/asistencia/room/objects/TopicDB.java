package es.seldatro.android.asistencia.room.objects;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Fila de la tabla topics: una actividad. Las fechas se guardan en milisegundos y -1 indica que
 * no están definidas.
 */
@Entity(tableName = "topics")
public class TopicDB {

    /**
     * The id is boxed, so a null id before insert lets Room generate the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Long id;

    @ColumnInfo(name = "id_topic")
    private String idTopic;

    @ColumnInfo(name = "nombre")
    private String nombre;

    @ColumnInfo(name = "info")
    private String info;

    @ColumnInfo(name = "tipo_origen")
    private int tipoOrigen;

    /**
     * -1 is used instead of 0 because 0 is itself a valid time in milliseconds, 1970-01-01 00:00
     * UTC, and could not be told apart from a real date.
     */
    @ColumnInfo(name = "fecha_inicio")
    private long fechaInicio = -1L;

    @ColumnInfo(name = "fecha_fin")
    private long fechaFin = -1L;

    @ColumnInfo(name = "sincronizado")
    private boolean sincronizado;

    /**
     * Like the dates, editTime keeps -1 until setEditTime stores a real value.
     */
    @ColumnInfo(name = "edit_time")
    private long editTime = -1L;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdTopic() {
        return idTopic;
    }

    public void setIdTopic(String idTopic) {
        this.idTopic = idTopic;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getTipoOrigen() {
        return tipoOrigen;
    }

    public void setTipoOrigen(int tipoOrigen) {
        this.tipoOrigen = tipoOrigen;
    }

    public long getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(long fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public long getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(long fechaFin) {
        this.fechaFin = fechaFin;
    }

    /**
     * The boolean getter is named with get rather than is, and it pairs with setSincronizado for
     * the sincronizado column.
     */
    public boolean getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(boolean sincronizado) {
        this.sincronizado = sincronizado;
    }

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
