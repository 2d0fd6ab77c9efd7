/*
 * Request body for opening an event: it adds a topic id, an event type and a note to the fields of
 * AttendanceBaseNetwork, under the JSON names topicId, eventType and eventNote. A new instance
 * starts with the event type "MANUAL". Equals and hashCode first defer to the base class and then
 * add these three fields.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class OpenEventRequestNetwork extends AttendanceBaseNetwork {

    /**
     * Fixed so that Java serialization of stored instances stays compatible when the class
     * changes.
     */
    private static final long serialVersionUID = -1881303381089713195L;

    @SerializedName("topicId")
    @JsonProperty("topicId")
    private String mTopicId;

    @SerializedName("eventType")
    @JsonProperty("eventType")
    private String mTipoEvento;

    @SerializedName("eventNote")
    @JsonProperty("eventNote")
    private String mObservaciones;

    /**
     * Constructor
     */
    public OpenEventRequestNetwork() {
        super();
        // Objects read from JSON that omit eventType keep this default, since readers start from
        // this constructor.
        mTipoEvento = "MANUAL";
    }

    /**
     * @return the topicId
     */
    @JsonIgnore
    public String getTopicId() {
        // The accessors are @JsonIgnore so Jackson maps each value only through its annotated
        // field name, rather than also exposing a property named after the getter or setter.
        return mTopicId;
    }

    /**
     * @param topicId the topicId to set
     */
    @JsonIgnore
    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    /**
     * @return the tipoEvento
     */
    @JsonIgnore
    public String getTipoEvento() {
        return mTipoEvento;
    }

    /**
     * @param tipoEvento the tipoEvento to set
     */
    @JsonIgnore
    public void setTipoEvento(String tipoEvento) {
        mTipoEvento = tipoEvento;
    }

    /**
     * @return the observaciones
     */
    @JsonIgnore
    public String getObservaciones() {
        return mObservaciones;
    }

    /**
     * @param observaciones the observaciones to set
     */
    @JsonIgnore
    public void setObservaciones(String observaciones) {
        mObservaciones = observaciones;
    }

    /*
     * (non-Javadoc)
     * @see es.seldatro.android.asistencia.network.objects.AttendanceBaseNetwork#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        OpenEventRequestNetwork that = (OpenEventRequestNetwork) o;
        // Because of the getClass check above, an instance never equals a base or sibling type;
        // super.equals compares the base fields before the three local ones.
        return super.equals(o) && Objects.equals(mTopicId, that.mTopicId)
                && Objects.equals(mTipoEvento, that.mTipoEvento) && Objects.equals(mObservaciones, that.mObservaciones);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mTopicId, mTipoEvento, mObservaciones);
    }
}
