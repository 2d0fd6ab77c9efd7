/*
 * Holds the login configuration returned by the config endpoint and can be read with either Gson
 * or Jackson. Both annotation sets use the same JSON keys, and absent keys leave the fields null.
 */
package es.seldatro.android.datiosso.data.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Jackson skips unknown keys instead of failing. Gson ignores them by default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ConfigDTO: Serializable {
    @SerializedName("pathLoginApp")
    @JsonProperty("pathLoginApp")
    var pathLoginApp: String? = null

    @SerializedName("pathLoginWeb")
    @JsonProperty("pathLoginWeb")
    var pathLoginWeb: String? = null

    /**
     * Read by ConfigDataMapper as a raw string, so an unexpected value is kept here unchanged.
     */
    @SerializedName("typeLogin")
    @JsonProperty("typeLogin")
    var typeLogin: String? = null
}
