/*
 * Read-only holder for one enrolled user in a getEnrollments reply. Gson or Jackson fills each of
 * its six fields from the JSON key of the same name, and Jackson ignores keys it does not list.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user enrolled in the topic of an event, as listed by getEnrollments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollmentAsistenteNetwork implements Serializable {

    /**
     * A key missing from the reply leaves its field null, since there are no setters or defaults.
     */
    @SerializedName("document")
    @JsonProperty("document")
    private String document;

    @SerializedName("username")
    @JsonProperty("username")
    private String username;

    @SerializedName("email")
    @JsonProperty("email")
    private String email;

    @SerializedName("nia")
    @JsonProperty("nia")
    private String nia;

    @SerializedName("firstname")
    @JsonProperty("firstname")
    private String firstname;

    @SerializedName("lastname")
    @JsonProperty("lastname")
    private String lastname;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the fields.
     */
    public EnrollmentAsistenteNetwork() {
    }

    public String getDocument() {
        return document;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getNia() {
        return nia;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}
