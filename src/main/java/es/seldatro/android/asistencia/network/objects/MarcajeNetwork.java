/*
 * Holds one attendance record for transfer as JSON, with the same wire names declared for both
 * Gson (@SerializedName) and Jackson (@JsonProperty), so either library maps it the same way. The
 * no-argument constructor fills origin, attendance type and mode with defaults, and the setters
 * can replace them afterwards. The location is carried as a nested UbicacionNetwork that is
 * compared through its own equals. Unknown JSON keys are skipped on reading instead of failing.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MarcajeNetwork implements Serializable {

    @SerializedName("attendanceType")
    @JsonProperty("attendanceType")
    private String mTipoAsistencia;

    @SerializedName("document")
    @JsonProperty("document")
    private String mDocumento;

    @SerializedName("attendanceNote")
    @JsonProperty("attendanceNote")
    private String mNotasAsistencia;

    @SerializedName("location")
    @JsonProperty("location")
    private UbicacionNetwork mLocalizacion;

    @SerializedName("origin")
    @JsonProperty("origin")
    private String mCliente;

    @SerializedName("mode")
    @JsonProperty("mode")
    private String mModo;

    /**
     * A primitive, so it reads as 0.0 when never set or when the JSON lacks it.
     */
    @SerializedName("distance")
    @JsonProperty("distance")
    private double mDistance;

    /**
     * Both libraries build instances through this constructor when reading, so a JSON body without
     * origin, attendanceType or mode keeps these defaults.
     */
    public MarcajeNetwork() {
        setCliente("ANDROID");
        setTipoAsistencia("NORMAL");
        setModo("ON_SITE");
    }

    public String getTipoAsistencia() {
        return mTipoAsistencia;
    }

    public void setTipoAsistencia(String tipoAsistencia) {
        mTipoAsistencia = tipoAsistencia;
    }

    public String getDocumento() {
        return mDocumento;
    }

    public void setDocumento(String documento) {
        mDocumento = documento;
    }

    public String getNotasAsistencia() {
        return mNotasAsistencia;
    }

    public void setNotasAsistencia(String notasAsistencia) {
        mNotasAsistencia = notasAsistencia;
    }

    public UbicacionNetwork getLocalizacion() {
        return mLocalizacion;
    }

    public void setLocalizacion(UbicacionNetwork localizacion) {
        mLocalizacion = localizacion;
    }

    public String getCliente() {
        return mCliente;
    }

    public void setCliente(String cliente) {
        mCliente = cliente;
    }

    public String getModo() {
        return mModo;
    }

    public void setModo(String modo) {
        mModo = modo;
    }

    public double getDistance() {
        return mDistance;
    }

    public void setDistance(double mDistance) {
        this.mDistance = mDistance;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        MarcajeNetwork that = (MarcajeNetwork) o;
        // Compares every field including distance; the double is boxed and goes through
        // Double.equals, so NaN matches NaN while 0.0 and -0.0 differ.
        return Objects.equals(mTipoAsistencia, that.mTipoAsistencia)
                && Objects.equals(mDocumento, that.mDocumento) && Objects.equals(mNotasAsistencia, that.mNotasAsistencia)
                && Objects.equals(mLocalizacion, that.mLocalizacion) && Objects.equals(mCliente, that.mCliente)
                && Objects.equals(mModo, that.mModo) && Objects.equals(mDistance, that.mDistance);
    }

    @Override
    public int hashCode() {
        // Distance is left out of the hash; this still agrees with equals, because objects equal
        // there also match on every hashed field.
        return Objects.hash(mTipoAsistencia, mCliente, mLocalizacion, mDocumento, mNotasAsistencia, mModo);
    }
}
