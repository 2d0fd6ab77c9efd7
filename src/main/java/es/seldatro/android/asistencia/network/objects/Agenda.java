/*
 * Holds a calendar's start and end date strings and its list of timetable entries; AddTopicRequest
 * nests it under "calendar". The copy constructor builds a fresh list and copies each entry into
 * it. equals and hashCode compare the three fields by value, and list order counts.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Agenda object of AddTopicRequest inside calendar
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Agenda implements Serializable {
    /* start date */
    @SerializedName("startDate")
    @JsonProperty("startDate")
    private String mFechaInicio;

    /* end date */
    @SerializedName("endDate")
    @JsonProperty("endDate")
    private String mFechaFin;

    /* list of timetables */
    @SerializedName("timetables")
    @JsonProperty("timetables")
    private List<SucesoNetwork> mSucesos;

    public Agenda() {
    }

    /**
     * Keeps the given list itself, so changes the caller later makes to that list show up here.
     */
    public Agenda(String fechaInicio, String fechaFin, List<SucesoNetwork> sucesos) {
        mFechaInicio = fechaInicio;
        mFechaFin    = fechaFin;
        mSucesos     = sucesos;
    }

    public Agenda(Agenda otra) {
        mFechaInicio = otra.mFechaInicio;
        mFechaFin    = otra.mFechaFin;

        // A new list is always created, so a copied agenda never has a null list, even when the
        // source's list was null.
        mSucesos     = new ArrayList<>();
        if (otra.mSucesos != null) {
            for (SucesoNetwork suceso : otra.mSucesos) {
                mSucesos.add(new SucesoNetwork(suceso));
            }
        }

    }

    @JsonIgnore
    public String getFechaInicio() {
        return mFechaInicio;
    }

    @JsonIgnore
    public String getFechaFin() {
        return mFechaFin;
    }

    @JsonIgnore
    public List<SucesoNetwork> getSucesos() {
        return mSucesos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Agenda agenda = (Agenda) o;
        // List.equals compares elements pairwise in order, so the same timetables in a different
        // order make two agendas unequal.
        return Objects.equals(mFechaInicio, agenda.mFechaInicio) &&
                Objects.equals(mFechaFin, agenda.mFechaFin) &&
                Objects.equals(mSucesos, agenda.mSucesos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFechaInicio, mFechaFin, mSucesos);
    }
}
