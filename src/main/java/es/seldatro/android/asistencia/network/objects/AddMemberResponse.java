/*
 * Carries the reply of addMember: Gson and Jackson both fill the field from the role key, and
 * Jackson skips any other key.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to addMember: the role of the user ("ORGANISER" or "ATTENDEE").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddMemberResponse implements Serializable {

    @SerializedName("role")
    @JsonProperty("role")
    private String role;

    public AddMemberResponse() {
    }

    public String getRole() {
        return role;
    }
}
