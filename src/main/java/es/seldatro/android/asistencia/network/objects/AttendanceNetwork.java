/*
 * A standalone attendance record with the same member, role, type, note, origin, IP, mode,
 * location and server-time fields as AttendanceEvent, plus an inTime flag. It is not part of the
 * EventNetwork hierarchy. It is a plain holder: each field has its own getter and setter. Because
 * no equals or hashCode is defined, two records compare by identity.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Unknown keys in incoming JSON are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendanceNetwork implements Serializable {
    @SerializedName("member")
    @JsonProperty("member")
    private MemberNetwork member;
    @SerializedName("attendanceRole")
    @JsonProperty("attendanceRole")
    private String attendanceRole;
    @SerializedName("attendanceType")
    @JsonProperty("attendanceType")
    private String attendanceType;
    @SerializedName("attendanceNote")
    @JsonProperty("attendanceNote")
    private String attendanceNote;
    @SerializedName("origin")
    @JsonProperty("origin")
    private String origin;
    @SerializedName("ip")
    @JsonProperty("ip")
    private String ip;
    @SerializedName("mode")
    @JsonProperty("mode")
    private String mode;
    @SerializedName("location")
    @JsonProperty("location")
    private UbicacionNetwork location;
    @SerializedName("serverTime")
    @JsonProperty("serverTime")
    private Date serverTime;
    /**
     * This is a primitive, so a response without an "inTime" key leaves it false rather than null.
     */
    @SerializedName("inTime")
    @JsonProperty("inTime")
    private boolean inTime;

    //region Setters and getters
    public AttendanceNetwork() {
    }

    public MemberNetwork getMember() {
        return member;
    }

    public void setMember(MemberNetwork member) {
        this.member = member;
    }

    public String getAttendanceRole() {
        return attendanceRole;
    }

    public void setAttendanceRole(String attendanceRole) {
        this.attendanceRole = attendanceRole;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getAttendanceNote() {
        return attendanceNote;
    }

    public void setAttendanceNote(String attendanceNote) {
        this.attendanceNote = attendanceNote;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public UbicacionNetwork getLocation() {
        return location;
    }

    public void setLocation(UbicacionNetwork location) {
        this.location = location;
    }

    /**
     * Copies on the way out so the stored Date cannot be changed through the result. A record
     * whose serverTime was never set makes this call throw NullPointerException.
     */
    public Date getServerTime() {
        return (Date) serverTime.clone();
    }

    /**
     * Copies on the way in; the argument must be non-null, since clone is called on it.
     */
    public void setServerTime(Date serverTime) {
        this.serverTime = (Date) serverTime.clone();
    }

    public boolean isInTime() {
        return inTime;
    }

    /**
     * Plain flag setter; nothing else in the record depends on it.
     */
    public void setInTime(boolean inTime) {
        this.inTime = inTime;
    }
    //endregion
}
