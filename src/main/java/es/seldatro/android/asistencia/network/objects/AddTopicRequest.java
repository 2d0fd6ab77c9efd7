/*
 * Carries a topic's name, info, edit time and calendar as one request body, using the same JSON
 * keys for both Gson and Jackson. The constructors copy the edit Date, and the copy constructor
 * also rebuilds the Agenda, so a new request does not share those mutable objects with its source.
 * equals and hashCode compare all four fields by value.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Add topic object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddTopicRequest implements Serializable {
    /* name */
    @SerializedName("name")
    @JsonProperty("name")
    private String nombre;

    /* info */
    @SerializedName("info")
    @JsonProperty("info")
    private String info;

    /* time when the topic is edited  */
    @SerializedName("editTime")
    @JsonProperty("editTime")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    private Date editTime;

    /* calendar */
    @SerializedName("calendar")
    @JsonProperty("calendar")
    private Agenda agenda;

    /**
     * No-argument constructor for deserializers, which fill the fields afterwards; until then
     * every field is null.
     */
    public AddTopicRequest() {

    }

    public AddTopicRequest(String nombre, String info, Date editTime, Agenda agenda) {
        this.nombre = nombre;
        this.info = info;
        // Clones the date so later changes to the caller's Date do not alter this request; a null
        // date stays null.
        this.editTime = editTime != null ? (Date) editTime.clone() : null;
        this.agenda = agenda;
    }

    /**
     * Deep copy: the date is cloned and the agenda is rebuilt through Agenda's copy constructor,
     * which also copies each timetable entry. The source's agenda must be non-null because it is
     * passed straight to that constructor.
     */
    public AddTopicRequest(AddTopicRequest otro) {
        nombre = otro.nombre;
        info = otro.info;

        if (otro.editTime != null) {
            editTime = (Date) otro.editTime.clone();
        }
        agenda = new Agenda(otro.agenda);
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

    public Date getEditTime() {
        return editTime;
    }

    /**
     * Stores the given Date itself rather than a clone, so the caller and this object share it.
     */
    public void setEditTime(Date editTime) {
        this.editTime = editTime;
    }

    public Agenda getAgenda() {
        return agenda;
    }

    public void setAgenda(Agenda agenda) {
        this.agenda = agenda;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison makes an instance of any subclass unequal to a plain
        // AddTopicRequest with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        AddTopicRequest that = (AddTopicRequest) o;
        return Objects.equals(nombre, that.nombre) &&
                Objects.equals(info, that.info) &&
                Objects.equals(editTime, that.editTime) &&
                Objects.equals(agenda, that.agenda);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nombre, info, editTime, agenda);
    }
}
