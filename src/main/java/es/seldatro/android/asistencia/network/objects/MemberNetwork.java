/*
 * Read-only holder for a member object in backend replies. Gson or Jackson fills its three string
 * fields from keys of the same name, and Jackson ignores extra keys.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Member of an event as the backend sends it: user name, first name and last name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberNetwork implements Serializable {

    /**
     * Each field stays null when its key is missing from the reply.
     */
    @SerializedName("username")
    @JsonProperty("username")
    private String username;

    @SerializedName("firstname")
    @JsonProperty("firstname")
    private String firstname;

    @SerializedName("lastname")
    @JsonProperty("lastname")
    private String lastname;

    /**
     * Jackson needs this constructor to build the object.
     */
    public MemberNetwork() {
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}
