package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

/**
 * Adds name, info and type to the topic id, edit time and calendar inherited from
 * SetTopicsRequest. The JSON carries both sets of keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberTopic extends SetTopicsRequest {
    /**
     * Nombre
     */
    @SerializedName("name")
    @JsonProperty("name")
    private String nombre;

    /**
     * Informacion
     */
    @SerializedName("info")
    @JsonProperty("info")
    private String info;

    /**
     * Tipo
     */
    @SerializedName("type")
    @JsonProperty("type")
    private String tipo;

    /**
     * Constructor
     */
    public MemberTopic() {
        super();
    }

    /**
     * Constructor
     * 
     * @param idTopic id del topic
     * @param nombre nombre
     * @param info informacion
     * @param tipo tipo
     * @param editTime hora de edicion
     * @param agenda agenda
     */
    public MemberTopic(String idTopic, String nombre, String info, String tipo, Date editTime, Agenda agenda) {
        super(idTopic, editTime, agenda);
        this.nombre = nombre;
        this.info = info;
        this.tipo = tipo;
    }

    /**
     * The parent copy constructor copies the base fields and needs a non-null source. Strings are
     * shared because they are immutable.
     */
    public MemberTopic(MemberTopic memberTopic) {
        super(memberTopic);
        this.nombre = memberTopic.nombre;
        this.info = memberTopic.info;
        this.tipo = memberTopic.tipo;
    }

    /**
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @return the info
     */
    public String getInfo() {
        return info;
    }

    /**
     * @return the tipo
     */
    public String getTipo() {
        return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Exact class match rather than instanceof, so a MemberTopic never equals a plain
        // SetTopicsRequest with the same base fields, and equals stays symmetric.
        if (o == null || getClass() != o.getClass())
            return false;
        MemberTopic that = (MemberTopic) o;
        return super.equals(o) && Objects.equals(nombre, that.nombre) && Objects.equals(info, that.info)
                && Objects.equals(tipo, that.tipo);
    }

    @Override
    public int hashCode() {
        // Folds in the parent hash so it agrees with super.equals.
        return Objects.hash(super.hashCode(), nombre, info, tipo);
    }
}
