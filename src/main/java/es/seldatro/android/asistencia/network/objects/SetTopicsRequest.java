/*
 * Carries a topic id, its edit time and its calendar as a JSON request body, and is the base that
 * MemberTopic extends with name, info and type. The constructors that take values copy the Date,
 * so later changes to the caller's object do not reach this one. The copy constructor also passes
 * the source's calendar to the Agenda copy constructor. Equality and hashing cover all three
 * fields.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class SetTopicsRequest implements Serializable {

    @JsonProperty("topicId")
    @SerializedName("topicId")
    private String idTopic;

    @JsonProperty("editTime")
    @SerializedName("editTime")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    private Date editTime;

    @JsonProperty("calendar")
    @SerializedName("calendar")
    private Agenda agenda;

    /**
     * Constructor
     */
    public SetTopicsRequest() {
    }

    /**
     * SetTopicsRequest
     *
     * @param idTopic id del topic
     * @param editTime hora de edicion
     * @param agenda agenda
     */
    public SetTopicsRequest(String idTopic, Date editTime, Agenda agenda) {
        this.idTopic = idTopic;
        // A null edit time stays null instead of failing on clone.
        this.editTime = editTime == null ? null : (Date) editTime.clone();
        this.agenda = agenda;
    }

    public SetTopicsRequest(SetTopicsRequest setTopicsRequest) {
        this.idTopic = setTopicsRequest.idTopic;
        // When the source has no edit time, this field keeps its default null.
        if (setTopicsRequest.editTime != null) {
            this.editTime = (Date) setTopicsRequest.editTime.clone();
        }
        // Hands the source's agenda to the Agenda copy constructor instead of sharing the
        // reference.
        this.agenda = new Agenda(setTopicsRequest.agenda);
    }

    /**
     * @return the idTopic
     */
    public String getIdTopic() {
        return idTopic;
    }

    /**
     * @param idTopic the idTopic to set
     */
    public void setIdTopic(String idTopic) {
        this.idTopic = idTopic;
    }

    /**
     * @return the editTime
     */
    public Date getEditTime() {
        return editTime;
    }

    /**
     * @param editTime the editTime to set
     */
    public void setEditTime(Date editTime) {
        this.editTime = editTime;
    }

    /**
     * @return the agenda
     */
    public Agenda getAgenda() {
        return agenda;
    }

    /**
     * @param agenda the agenda to set
     */
    public void setAgenda(Agenda agenda) {
        this.agenda = agenda;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SetTopicsRequest that = (SetTopicsRequest) o;
        return Objects.equals(idTopic, that.idTopic) && Objects.equals(editTime, that.editTime)
                && Objects.equals(agenda, that.agenda);
    }

    @Override
    public int hashCode() {
        return Objects.hash(idTopic, editTime, agenda);
    }

}
