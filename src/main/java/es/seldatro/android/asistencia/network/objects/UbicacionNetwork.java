/*
 * Carries a location fix as JSON: latitude and longitude in double precision, the satellite time,
 * and the horizontal accuracy as a float. The Date is copied on every get and set, so callers
 * never hold the instance stored here. Gson and Jackson read and write the fields directly by
 * their annotated names.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UbicacionNetwork implements Serializable {

    @SerializedName("latitude")
    @JsonProperty("latitude")
    private double mLatitud;

    @SerializedName("longitude")
    @JsonProperty("longitude")
    private double mLongitud;

    /**
     * Jackson formats this as text in the given pattern with a numeric zone offset such as +0000;
     * Gson ignores that annotation.
     */
    @SerializedName("satelliteTime")
    @JsonProperty("satelliteTime")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    private Date mFecha;

    /**
     * A float, unlike the coordinates; when unset it reads as 0.0, as do latitude and longitude.
     */
    @SerializedName("accuracy")
    @JsonProperty("accuracy")
    private float mExactitud;

    /**
     * @return the latitud
     */
    @JsonIgnore
    public double getLatitud() {
        return mLatitud;
    }

    /**
     * @param latitud the latitud to set
     */
    @JsonIgnore
    public void setLatitud(double latitud) {
        mLatitud = latitud;
    }

    /**
     * @return the longitud
     */
    @JsonIgnore
    public double getLongitud() {
        return mLongitud;
    }

    /**
     * @param longitud the longitud to set
     */
    @JsonIgnore
    public void setLongitud(double longitud) {
        mLongitud = longitud;
    }

    /**
     * @return the fecha
     */
    @JsonIgnore
    public Date getFecha() {
        // Returns a clone, so changing the returned Date leaves this object's value unchanged;
        // null stays null.
        return mFecha == null ? null : (Date) mFecha.clone();
    }

    /**
     * @param fecha the fecha to set
     */
    @JsonIgnore
    public void setFecha(Date fecha) {
        mFecha = fecha == null ? null : (Date) fecha.clone();
    }

    /**
     * @return the exactitud
     */
    @JsonIgnore
    public float getExactitudHorizontal() {
        return mExactitud;
    }

    /**
     * @param exactitud the exactitud to set
     */
    @JsonIgnore
    public void setExactitudHorizontal(float exactitud) {
        mExactitud = exactitud;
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
        UbicacionNetwork that = (UbicacionNetwork) o;
        // The primitives are boxed and compared with Double.equals and Float.equals, so NaN
        // matches NaN while 0.0 and -0.0 do not; hashCode boxes them the same way and agrees with
        // this.
        return Objects.equals(mLatitud, that.mLatitud) && Objects.equals(mLongitud, that.mLongitud)
                && Objects.equals(mFecha, that.mFecha) && Objects.equals(mExactitud, that.mExactitud);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLatitud, mLongitud, mFecha, mExactitud);
    }
}
