/*
 * Abstract base for attendance payloads, holding start and end times, info text, a location, the
 * origin client and an attendance type, each mapped to a JSON key for Gson and Jackson. Every
 * accessor carries @JsonIgnore, so Jackson reads and writes only the annotated fields. A new
 * instance starts with origin "ANDROID" and type "NORMAL". equals and hashCode cover all six
 * fields, and equality also requires the same concrete subclass.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Base Object with attendance data
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AttendanceBaseNetwork implements Serializable {

    /**
     * A fixed serial id keeps Java-serialized forms readable across builds for as long as this
     * value is unchanged.
     */
    private static final long serialVersionUID = -7839781323377815803L;

    /* Horario de inicio del asistencia */
    @SerializedName("startTime")
    @JsonProperty("startTime")
    private String mHoraInicio;

    /* Horario de fin del asistencia */
    @SerializedName("endTime")
    @JsonProperty("endTime")
    private String mHoraFinal;

    /* Informacion asociada al asistencia */
    @SerializedName("info")
    @JsonProperty("info")
    private String mInfo;

    /**
     * Sent as "location"; it stays null unless setUbicacion or deserialization fills it.
     */
    @SerializedName("location")
    @JsonProperty("location")
    private UbicacionNetwork mLocalizacion;

    /**
     * Set to "ANDROID" in the constructor and has no setter, so only deserialization can replace
     * it.
     */
    @SerializedName("origin")
    @JsonProperty("origin")
    private String mCliente;

    /**
     * Protected, so subclasses can read or override the "NORMAL" default directly;
     * setTipoAsistencia replaces it for any caller.
     */
    @SerializedName("attendanceType")
    @JsonProperty("attendanceType")
    protected String mTipoAsistencia = "NORMAL";

    public AttendanceBaseNetwork() {
        mCliente = "ANDROID";
    }

    @JsonIgnore
    public String getHoraInicio() {
        return mHoraInicio;
    }

    @JsonIgnore
    public void setHoraInicio(String horaInicio) {
        this.mHoraInicio = horaInicio;
    }

    @JsonIgnore
    public String getHoraFin() {
        return mHoraFinal;
    }

    @JsonIgnore
    public void setHoraFin(String horaFin) {
        this.mHoraFinal = horaFin;
    }

    @JsonIgnore
    public String getInfo() {
        return mInfo;
    }

    @JsonIgnore
    public void setInfo(String info) {
        this.mInfo = info;
    }

    @JsonIgnore
    public String getCliente() {
        return mCliente;
    }

    @JsonIgnore
    public UbicacionNetwork getLocalizacion() {
        return mLocalizacion;
    }

    /**
     * Its name differs from the getter's, so the location pair is getLocalizacion and
     * setUbicacion; Jackson ignores both and uses the field.
     */
    @JsonIgnore
    public void setUbicacion(UbicacionNetwork ubicacion) {
        this.mLocalizacion = ubicacion;
    }

    @JsonIgnore
    public String getTipoAsistencia() {
        return mTipoAsistencia;
    }

    @JsonIgnore
    public void setTipoAsistencia(String tipoAsistencia) {
        this.mTipoAsistencia = tipoAsistencia;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, two different subclasses with identical field values are
        // still unequal.
        if (o == null || getClass() != o.getClass()) return false;
        AttendanceBaseNetwork that = (AttendanceBaseNetwork) o;
        return Objects.equals(mHoraInicio, that.mHoraInicio) &&
                Objects.equals(mHoraFinal, that.mHoraFinal) &&
                Objects.equals(mInfo, that.mInfo) &&
                Objects.equals(mLocalizacion, that.mLocalizacion) &&
                Objects.equals(mCliente, that.mCliente) &&
                Objects.equals(mTipoAsistencia, that.mTipoAsistencia);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mHoraInicio, mHoraFinal, mInfo, mCliente, mLocalizacion, mTipoAsistencia);
    }
}
