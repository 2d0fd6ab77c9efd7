/*
 * Carries the user's name from the user-info reply, read by Gson or Jackson under the key name;
 * Jackson ignores any other key, and a missing name stays null.
 */
package es.seldatro.android.datiosso.data.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User info returned by api/GetUserInfo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoDTO implements Serializable {

    @SerializedName("name")
    @JsonProperty("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
