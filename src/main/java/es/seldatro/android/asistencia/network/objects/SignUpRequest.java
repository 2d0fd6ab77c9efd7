/*
 * Sign-up request that adds the topic being joined, sent as topicId, to the note and attendance
 * fields inherited from SignBaseNetwork. Its constructor keeps the inherited default attendance
 * type. Equals and hashCode add the topic id on top of the superclass results.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpRequest extends SignBaseNetwork {

    @SerializedName("topicId")
    @JsonProperty("topicId")
    private String mTopicId;

    /**
     * Constructor
     */
    public SignUpRequest() {
        super();
    }

    /**
     * @return the topicId
     */
    @JsonIgnore
    public String getTopicId() {
        return mTopicId;
    }

    /**
     * @param topicId the topicId to set
     */
    @JsonIgnore
    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    /*
     * (non-Javadoc)
     * @see es.seldatro.android.asistencia.network.objects.SignBaseNetwork#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SignUpRequest that = (SignUpRequest) o;
        // Super first checks the class, the base fields and the note; the topic id is the only
        // field this level adds.
        return super.equals(o) && Objects.equals(mTopicId, that.mTopicId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mTopicId);
    }
}
