/*
 * Holds the topic identifier string, name, info text and origin type that Topic builds on through
 * the copy and field constructors here; the getters and setters read and replace these four fields
 * directly.
 */
package es.seldatro.android.asistencia.modelo;

public class TopicBase {
    private String idTopic;
    private String nombre;
    private String info;
    private TipoOrigenTopic tipoOrigen;

    /**
     * Only the origin gets a default, TOPIC_ORIGEN_BACKEND; the identifier, name and info stay
     * null until set.
     */
    public TopicBase() {
        // Valores por defecto
        this.tipoOrigen = TipoOrigenTopic.TOPIC_ORIGEN_BACKEND;
    }

    /**
     * Copies the four references; the strings are immutable and the setters replace references
     * rather than mutate, so later changes on either object do not reach the other.
     */
    public TopicBase(TopicBase original) {
        this.idTopic = original.idTopic;
        this.nombre = original.nombre;
        this.info = original.info;
        this.tipoOrigen = original.tipoOrigen;
    }

    public TopicBase(String idTopic, String nombre, String info, TipoOrigenTopic tipoOrigen) {
        this.idTopic = idTopic;
        this.nombre = nombre;
        this.info = info;
        this.tipoOrigen = tipoOrigen;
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

    public TipoOrigenTopic getTipoOrigen() {
        return tipoOrigen;
    }

    public void setTipoOrigen(TipoOrigenTopic tipoOrigen) {
        this.tipoOrigen = tipoOrigen;
    }
}
