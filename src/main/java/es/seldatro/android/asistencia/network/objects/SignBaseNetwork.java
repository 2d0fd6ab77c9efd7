/*
 * Abstract base for sign requests: it adds a free-text note, sent as "note", to the fields of
 * AttendanceBaseNetwork and resets the inherited attendance type to "NORMAL" on construction.
 * Subclasses extend its equals and hashCode chain in the same way that it extends the base class.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class SignBaseNetwork extends AttendanceBaseNetwork {

    /**
     * Fixed so that Java serialization stays compatible across changes to the class.
     */
    private static final long serialVersionUID = -4937784023013740565L;

    @SerializedName("note")
    @JsonProperty("note")
    private String mObservaciones;

    public SignBaseNetwork() {
        super();
        // Assigned after super() so it overrides whatever the base constructor left in this
        // inherited field.
        mTipoAsistencia = "NORMAL";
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
        SignBaseNetwork that = (SignBaseNetwork) o;
        return super.equals(o) && Objects.equals(mObservaciones, that.mObservaciones);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mObservaciones);
    }
}
