/*
 * Read-only holder for an event reply from the backend, used by the close and get event tasks.
 * Jackson or Gson fills its fields from the keys named in the annotations, and only getters are
 * exposed.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * An attendance event as the backend sends it: its topic and organiser, the scheduled hours, the
 * 6-digit code and the opening, reopening and closing times. closingTime is null while the event
 * is open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventNetwork implements Serializable {

    /**
     * eventId and code are separate keys; GetEventTask can look an event up by either one.
     */
    @SerializedName("eventId")
    @JsonProperty("eventId")
    private String eventId;

    @SerializedName("code")
    @JsonProperty("code")
    private String code;

    /**
     * Nested object, mapped in turn through TopicMemberNetwork's own annotations.
     */
    @SerializedName("topic")
    @JsonProperty("topic")
    private TopicMemberNetwork topic;

    /**
     * The scheduled start and end stay as the raw strings the backend sends; unlike the three
     * times below, no date pattern is applied to them.
     */
    @SerializedName("startTime")
    @JsonProperty("startTime")
    private String horaInicio;

    @SerializedName("endTime")
    @JsonProperty("endTime")
    private String horaFinal;

    @SerializedName("info")
    @JsonProperty("info")
    private String info;

    @SerializedName("eventType")
    @JsonProperty("eventType")
    private String eventType;

    @SerializedName("eventNote")
    @JsonProperty("eventNote")
    private String eventNote;

    /**
     * The pattern expects a zone offset such as +0100 after the seconds. Only Jackson reads this
     * annotation, so a Gson parse depends on Gson's own date settings.
     */
    @SerializedName("openingTime")
    @JsonProperty("openingTime")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    private Date openingTime;

    @SerializedName("reopeningTime")
    @JsonProperty("reopeningTime")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    private Date reopeningTime;

    @SerializedName("closingTime")
    @JsonProperty("closingTime")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    private Date closingTime;

    /**
     * This is a primitive int, so a reply without this key gives 0 rather than null.
     */
    @SerializedName("attendancesCount")
    @JsonProperty("attendancesCount")
    private int attendancesCount;

    public EventNetwork() {
    }

    public String getEventId() {
        return eventId;
    }

    public String getCode() {
        return code;
    }

    public TopicMemberNetwork getTopic() {
        return topic;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public String getHoraFinal() {
        return horaFinal;
    }

    public String getInfo() {
        return info;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventNote() {
        return eventNote;
    }

    public Date getOpeningTime() {
        return openingTime;
    }

    public Date getReopeningTime() {
        return reopeningTime;
    }

    public Date getClosingTime() {
        return closingTime;
    }

    public int getAttendancesCount() {
        return attendancesCount;
    }
}
