/*
 * Holds the backend's general attendance settings, each kept as a String and read mostly from
 * dotted JSON keys. These include flags such as "true"/"false" and counts of minutes or seconds.
 * Nothing here parses the strings into booleans or numbers. The long constructor fills thirteen
 * values from its arguments and fixes the other five to constants. The no-argument constructor
 * leaves all eighteen for a deserializer. equals and hashCode cover all eighteen fields.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Object of GeneralParams
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeneralParamsBackend implements Serializable {
    /**
     * Each key containing dots is one literal name in the JSON object, not a nested path.
     */
    @SerializedName("attendance.version")
    @JsonProperty("attendance.version")
    private String version;

    /**
     * A minute count held as text, for example "15"; a non-numeric value is only caught by
     * whatever later parses it.
     */
    @SerializedName("attendance.expiration.minutes")
    @JsonProperty("attendance.expiration.minutes")
    private String expirationMinutes;

    /* Time in seconds to be ranging with a beacon */
    @SerializedName("attendance.ble.seconds")
    @JsonProperty("attendance.ble.seconds")
    private String beaconRangingSeconds;

    /**
     * A flag held as text; the constructor's fixed flags use the strings "true" and "false".
     */
    @SerializedName("attendance.note.visible")
    @JsonProperty("attendance.note.visible")
    private String noteVisible;

    @SerializedName("attendance.note.required")
    @JsonProperty("attendance.note.required")
    private String noteRequired;

    /**
     * This key differs from "attendance.reopened.minutes" below only in the word ending, so check
     * which one a caller reads.
     */
    @SerializedName("attendance.reopening.minutes")
    @JsonProperty("attendance.reopening.minutes")
    private String reopeningMinutes;

    /**
     * A separate minute count from reopeningMinutes; both come straight from constructor arguments
     * in that order.
     */
    @SerializedName("attendance.reopened.minutes")
    @JsonProperty("attendance.reopened.minutes")
    private String reopenedMinutes;

    /**
     * Filled from a constructor argument, unlike the attendee QR flag, which the long constructor
     * fixes to "true".
     */
    @SerializedName("attendance.note.qr.organiser.enabled")
    @JsonProperty("attendance.note.qr.organiser.enabled")
    private String qrOrganizerEnabled;

    @SerializedName("attendance.note.qr.attendee.enabled")
    @JsonProperty("attendance.note.qr.attendee.enabled")
    private String qrAttendeeEnabled;

    @SerializedName("attendance.topic.editable")
    @JsonProperty("attendance.topic.editable")
    private String topicEditable;

    @SerializedName("attendance.mode.visible")
    @JsonProperty("attendance.mode.visible")
    private String modeVisible;

    /**
     * The field name has an extra R, but its getter is getQrCaptureEnabled and its key is
     * "attendance.qr.capture.enabled".
     */
    @SerializedName("attendance.qr.capture.enabled")
    @JsonProperty("attendance.qr.capture.enabled")
    private String qrRCaptureEnabled;

    /**
     * The long constructor fixes this to "false", so only deserialization can give it another
     * value.
     */
    @SerializedName("attendance.note.organiser.required")
    @JsonProperty("attendance.note.organiser.required")
    private String noteOrganiserRequired;

    /* Privacy notice acceptance needed */
    @SerializedName("needPrivacyAcceptance")
    @JsonProperty("needPrivacyAcceptance")
    private String needPrivacyAcceptance;

    /* Manual creation event */
    @SerializedName("attendance.event.manual.enabled")
    @JsonProperty("attendance.event.manual.enabled")
    private String eventManualEnabled;

    /* Allow create topic custom name not only the pick from list */
    @SerializedName("attendance.topic.custom.enabled")
    @JsonProperty("attendance.topic.custom.enabled")
    private String topicCustomEnabled;

    /* Allow location by ip */
    @SerializedName("attendance.location_ip.enabled")
    @JsonProperty("attendance.location_ip.enabled")
    private String locationIPEnabled;

    /* Welcome text */
    @JsonProperty("attendance.welcome.text")
    private String welcomeText;

    /**
     * No-argument constructor for deserializers. Every field stays null until filled, including
     * the five settings the other constructor fixes.
     */
    public GeneralParamsBackend() {
    }

    /**
     * The argument order differs from the field order: qrOrganizerEnabled is followed directly by
     * needPrivacyAcceptance, skipping the five fixed settings. Positional calls must follow this
     * list, since every argument is a String and a swap would not be caught at compile time.
     */
    public GeneralParamsBackend(String version,
                                String expirationMinutes,
                                String beaconRangingSeconds,
                                String noteVisible,
                                String noteRequired,
                                String reopeningMinutes,
                                String reopenedMinutes,
                                String qrOrganizerEnabled,
                                String needPrivacyAcceptance,
                                String eventManualEnabled,
                                String topicCustomEnabled,
                                String locationIPEnabled,
                                String welcomeText) {

        this.version = version;
        this.expirationMinutes = expirationMinutes;
        this.beaconRangingSeconds = beaconRangingSeconds;
        this.noteVisible = noteVisible;
        this.noteRequired = noteRequired;
        this.reopeningMinutes = reopeningMinutes;
        this.reopenedMinutes = reopenedMinutes;
        this.qrOrganizerEnabled = qrOrganizerEnabled;

        // These five have no constructor argument. An instance built this way always reports
        // attendee QR, topic editing, mode visibility and QR capture as "true" and the organiser
        // note requirement as "false".
        this.qrAttendeeEnabled = "true";
        this.topicEditable = "true";
        this.modeVisible = "true";
        this.qrRCaptureEnabled = "true";
        this.noteOrganiserRequired = "false";

        this.needPrivacyAcceptance = needPrivacyAcceptance;

        this.eventManualEnabled = eventManualEnabled;
        this.topicCustomEnabled = topicCustomEnabled;
        this.locationIPEnabled = locationIPEnabled;

        this.welcomeText = welcomeText;
    }

    public String getVersion() {
        return version;
    }

    public String getExpirationMinutes() {
        return expirationMinutes;
    }

    public String getBeaconRangingSeconds() {
        return beaconRangingSeconds;
    }

    public String getNoteVisible() {
        return noteVisible;
    }

    public String getNoteRequired() {
        return noteRequired;
    }

    public String getNoteOrganiserRequired() {
        return noteOrganiserRequired;
    }

    public String getReopeningMinutes() {
        return reopeningMinutes;
    }

    public String getReopenedMinutes() {
        return reopenedMinutes;
    }

    public String getQrOrganizerEnabled() {
        return qrOrganizerEnabled;
    }

    /**
     * Despite the repeated "Enabled" in its name, it returns the single attendee QR flag.
     */
    public String getQrAttendeeEnabledEnabled() {
        return qrAttendeeEnabled;
    }

    public String getTopicEditable() {
        return topicEditable;
    }

    public String getModeVisible() {
        return modeVisible;
    }

    /**
     * Returns the field spelled qrRCaptureEnabled.
     */
    public String getQrCaptureEnabled() {
        return qrRCaptureEnabled;
    }

    public String getNeedPrivacyAcceptance() {
        return needPrivacyAcceptance;
    }

    public String getEventManualEnabled() {
        return eventManualEnabled;
    }


    public String getTopicCustomEnabled() {
        return topicCustomEnabled;
    }

    public String getLocationIPEnabled() {
        return locationIPEnabled;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check makes instances of any subclass unequal to a plain
        // GeneralParamsBackend.
        if (o == null || getClass() != o.getClass()) return false;
        GeneralParamsBackend that = (GeneralParamsBackend) o;
        // Objects.equals treats two nulls as equal, so two objects missing the same keys still
        // compare equal on those fields.
        return Objects.equals(version, that.version) &&
                Objects.equals(expirationMinutes, that.expirationMinutes) &&
                Objects.equals(beaconRangingSeconds, that.beaconRangingSeconds) &&
                Objects.equals(noteVisible, that.noteVisible) &&
                Objects.equals(noteRequired, that.noteRequired) &&
                Objects.equals(noteOrganiserRequired, that.noteOrganiserRequired) &&
                Objects.equals(reopeningMinutes, that.reopeningMinutes) &&
                Objects.equals(reopenedMinutes, that.reopenedMinutes) &&
                Objects.equals(qrOrganizerEnabled, that.qrOrganizerEnabled) &&
                Objects.equals(qrAttendeeEnabled, that.qrAttendeeEnabled) &&
                Objects.equals(topicEditable, that.topicEditable) &&
                Objects.equals(modeVisible, that.modeVisible) &&
                Objects.equals(qrRCaptureEnabled, that.qrRCaptureEnabled) &&
                Objects.equals(needPrivacyAcceptance, that.needPrivacyAcceptance) &&
                Objects.equals(eventManualEnabled, that.eventManualEnabled) &&
                Objects.equals(topicCustomEnabled, that.topicCustomEnabled) &&
                Objects.equals(locationIPEnabled, that.locationIPEnabled) &&
                Objects.equals(welcomeText, that.welcomeText);
    }

    @Override
    public int hashCode() {

        // Hashes the same eighteen fields that equals compares, so equal objects always produce
        // equal hash codes.
        return Objects.hash(version, expirationMinutes, beaconRangingSeconds, noteVisible, noteRequired, noteOrganiserRequired,
                reopeningMinutes, reopenedMinutes, qrOrganizerEnabled, qrAttendeeEnabled, topicEditable, modeVisible,
                qrRCaptureEnabled, needPrivacyAcceptance, eventManualEnabled, topicCustomEnabled, locationIPEnabled, welcomeText);
    }
}
