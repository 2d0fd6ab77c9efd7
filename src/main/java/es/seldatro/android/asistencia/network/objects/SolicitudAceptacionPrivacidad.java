/*
 * Request body holding the single acceptance instant, serialized under acceptanceTime with the
 * same date pattern as the event times.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Body of addAcceptance: the moment the user accepted the privacy policy.
 */
public class SolicitudAceptacionPrivacidad implements Serializable {

    @SerializedName("acceptanceTime")
    @JsonProperty("acceptanceTime")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    private final Date instante;

    public SolicitudAceptacionPrivacidad(Date instante) {
        // Stores a copy, so changing the caller's Date afterwards does not alter the body; a null
        // stays null.
        this.instante = instante == null ? null : (Date) instante.clone();
    }
}
