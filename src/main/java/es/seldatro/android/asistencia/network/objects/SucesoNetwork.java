/*
 * Describes a scheduled time slot, with start and end times as HH:mm text, a weekdays string and
 * free-text info, in a JSON form that both Gson and Jackson read. The no-argument constructor
 * proposes a one-hour slot starting at the current local time. Another constructor takes all four
 * values, and the copy constructor duplicates them. All fields are Strings, so copies share no
 * mutable state.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SucesoNetwork implements Serializable {

    @SerializedName("startTime")
    @JsonProperty("startTime")
    private String mHoraInicio;

    @SerializedName("endTime")
    @JsonProperty("endTime")
    private String mHoraFinal;

    @SerializedName("weekdays")
    @JsonProperty("weekdays")
    private String mDiasSemana;

    @SerializedName("info")
    @JsonProperty("info")
    private String mInfo;

    public SucesoNetwork() {
        Calendar cal = Calendar.getInstance();
        int hora = cal.get(Calendar.HOUR_OF_DAY);
        int minutos = cal.get(Calendar.MINUTE);
        // Clearing drops the date and the seconds, so the calendar holds only the hour and minute
        // added back below.
        cal.clear();
        cal.add(Calendar.HOUR_OF_DAY, hora);
        cal.add(Calendar.MINUTE, minutos);
        mHoraInicio = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        // The extra hour wraps past midnight: at 23:30 the start becomes "23:30" and the end
        // "00:30", and at 09:05 they are "09:05" and "10:05".
        cal.add(Calendar.HOUR_OF_DAY, 1);
        mHoraFinal = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        mDiasSemana = "L";
        mInfo = "";
    }

    /**
     * Stores the values as given, with no check of the HH:mm format.
     */
    public SucesoNetwork(String horaInicio, String horaFinal, String diasSemana, String info) {
        mHoraInicio = horaInicio;
        mHoraFinal = horaFinal;
        mDiasSemana = diasSemana;
        mInfo = info;
    }

    public SucesoNetwork(SucesoNetwork sucesoNetwork) {
        mHoraInicio = sucesoNetwork.mHoraInicio;
        mHoraFinal = sucesoNetwork.mHoraFinal;
        mDiasSemana = sucesoNetwork.mDiasSemana;
        mInfo = sucesoNetwork.mInfo;
    }

    @JsonIgnore
    public String getHoraInicio() {
        return mHoraInicio;
    }

    @JsonIgnore
    public void setHoraInicio(String horaInicio) {
        mHoraInicio = horaInicio;
    }

    @JsonIgnore
    public String getHoraFin() {
        return mHoraFinal;
    }

    @JsonIgnore
    public void setHoraFin(String horaFinal) {
        mHoraFinal = horaFinal;
    }

    @JsonIgnore
    public String getDiasSemana() {
        return mDiasSemana;
    }

    @JsonIgnore
    public void setDiasSemana(String diasSemana) {
        mDiasSemana = diasSemana;
    }

    @JsonIgnore
    public String getInfo() {
        return mInfo;
    }

    @JsonIgnore
    public void setInfo(String info) {
        mInfo = info;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SucesoNetwork that = (SucesoNetwork) o;
        // All four strings must match, with null matching null.
        return Objects.equals(mHoraInicio, that.mHoraInicio) && Objects.equals(mHoraFinal, that.mHoraFinal)
                && Objects.equals(mDiasSemana, that.mDiasSemana) && Objects.equals(mInfo, that.mInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mHoraInicio, mHoraFinal, mDiasSemana, mInfo);
    }
}
