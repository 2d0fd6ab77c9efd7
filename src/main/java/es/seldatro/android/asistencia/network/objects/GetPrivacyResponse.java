package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to getPrivacy: the main text of the privacy policy and the text the user accepts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrivacyResponse implements Serializable {

    @SerializedName("mainText")
    @JsonProperty("mainText")
    private String textoPrincipal;

    @SerializedName("acceptanceText")
    @JsonProperty("acceptanceText")
    private String textoAceptacion;

    public GetPrivacyResponse() {
    }

    public String getTextoPrincipal() {
        return textoPrincipal;
    }

    public String getTextoAceptacion() {
        return textoAceptacion;
    }
}
