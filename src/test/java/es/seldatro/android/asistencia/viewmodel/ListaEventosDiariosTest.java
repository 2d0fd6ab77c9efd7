/*
 * Feeds ListaEventosDiarios hand-built activities (SucesoDiarioProgramado) and attendance records
 * (SucesoDiarioHistorico), all tagged with one day kind. It then has each resulting item set the
 * buttons of a real TopicAdapter holder, and compares class names plus the letters of the visible
 * buttons. filas is the shared path: it tags the day, builds the list from the GeneralParams, and
 * turns the visibility of four buttons into E, A, R and C. actividad and registro build the
 * inputs, and hora and a build the session times and record dates that the expected rows turn on.
 */
package es.seldatro.android.asistencia.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario.TipoSucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioHistorico;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.commons.ui.ColorViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The agenda's row choice by day and config: each row is its item class and the buttons
 * (Editar, Asistir, Reabrir, Consultar) the adapter's holder shows for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListaEventosDiariosTest {
    private static final TipoOrigenTopic BACKEND = TipoOrigenTopic.TOPIC_ORIGEN_BACKEND;
    private static final TipoOrigenTopic APP = TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA;
    /**
     * Fixed once when the class loads, so every record dated AHORA shares one instant and counts
     * as recent.
     */
    private static final Date AHORA = new Date();
    /**
     * 3 × 24 × 3,600,000 = 259,200,000 ms; the long literal keeps the product in long arithmetic.
     */
    private static final Date HACE_TRES_DIAS = new Date(AHORA.getTime() - 3 * 24 * 3600_000L);

    @Test
    public void diaPasadoSoloRegistrosSinBotones() {
        // A past day gives one row per record and no buttons: the EXTERNA record comes out as
        // RegistroProgramadoPasadoItem and the MANUAL one as RegistroManualPasadoItem.
        assertEquals(Arrays.asList("RegistroProgramadoPasadoItem:", "RegistroManualPasadoItem:"), filas(new GeneralParams(),
                TipoSucesoDiario.TIPO_SUCESO_DIA_PASADO,
                registro("T1", null, TipoAsistencia.ASISTENCIA_EXTERNA, TipoAsistente.ASISTENTE_ORGANIZADOR, AHORA),
                registro("T1", null, TipoAsistencia.ASISTENCIA_MANUAL, TipoAsistente.ASISTENTE_ORGANIZADOR, AHORA)));
    }

    /**
     * Five activities plus four records give seven rows, because the T1, T2 and T3 records that
     * pair are absorbed into their activities' rows. Here the rows come in input order for the
     * activities, followed by the two T3 records left unpaired.
     */
    @Test
    public void diaDeHoyEmparejaActividadesConRegistrosYReabreSoloLosRecientesDelOrganizador() {
        // Editable by default. A record listed first must not turn the list into a past day.
        assertEquals(Arrays.asList(
                "SucesoProgramadoConRegistroItem:ER",   // same info, recent organiser record
                "SucesoManualConRegistroItem:EC",       // other info, but the record is manual; old
                "SucesoProgramadoConRegistroItem:EC",   // no info on either side; 10:00:59 ends 10:00
                "SucesoProgramadoItem:EA",              // backend activity without record
                "SucesoManualItem:EA",                  // app activity without record
                "RegistroProgramadoItem:C",             // other info, QR, attendee: no Reabrir
                "RegistroManualItem:C"),                // 10:01 is past the 09:00-10:00 session
                filas(new GeneralParams(), TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL,
                        registro("T1", "Aula 1", TipoAsistencia.ASISTENCIA_NORMAL, TipoAsistente.ASISTENTE_ORGANIZADOR, AHORA),
                        actividad("T1", BACKEND, 0, 0, 23, 59, "Aula 1"),
                        actividad("T2", APP, 0, 0, 23, 59, "Aula 2"),
                        actividad("T3", BACKEND, 9, 0, 10, 0, ""),
                        actividad("T4", BACKEND, 0, 0, 23, 59, ""),
                        actividad("T5", APP, 0, 0, 23, 59, ""),
                        registro("T3", "Aula 3", TipoAsistencia.ASISTENCIA_QR, TipoAsistente.ASISTENTE_NORMAL, AHORA),
                        registro("T3", null, TipoAsistencia.ASISTENCIA_MANUAL, TipoAsistente.ASISTENTE_ORGANIZADOR, a(10, 1, 0)),
                        registro("T2", "otra", TipoAsistencia.ASISTENCIA_MANUAL, TipoAsistente.ASISTENTE_ORGANIZADOR, HACE_TRES_DIAS),
                        registro("T3", null, TipoAsistencia.ASISTENCIA_NORMAL, TipoAsistente.ASISTENTE_ORGANIZADOR, a(10, 0, 59))));
    }

    @Test
    public void diaFuturoProgramadasSegunConfigYManualesEditables() {
        GeneralParams config = new GeneralParams();
        // With GENERAL_PARAM_TOPIC_EDITABLE set to "false", the backend activity on a future day
        // shows no button, while the app activity still shows Editar.
        config.setClaveValor(GeneralParams.GENERAL_PARAM_TOPIC_EDITABLE, "false");
        assertEquals(Arrays.asList("SucesoProgramadoFuturoItem:", "SucesoManualFuturoItem:E"),
                filas(config, TipoSucesoDiario.TIPO_SUCESO_DIA_FUTURO,
                        actividad("T1", BACKEND, 9, 0, 10, 0, ""), actividad("T2", APP, 9, 0, 10, 0, "")));
    }

    /** Builds the list as AsistenciaAutoViewModel does, after DoReadTopics marked the day. */
    private static List<String> filas(GeneralParams config, TipoSucesoDiario dia, SucesoDiario... sucesos) {
        List<ISucesoDiario> entrada = new ArrayList<>();
        // Every entry gets the same day kind, so one call exercises a single kind of day.
        for (SucesoDiario suceso : sucesos) {
            suceso.setTipoSuceso(dia);
            entrada.add(suceso);
        }
        ListaEventosDiarios lista = new ListaEventosDiarios(config);
        lista.construirLista(entrada);
        Application app = ApplicationProvider.getApplicationContext();
        // One holder with view type 0 serves every item, and its buttons are read right after each
        // establecerBotonesDelSuceso call.
        TopicAdapter.TopicViewHolder holder = new TopicAdapter(new ColorViewModel(app))
                .onCreateViewHolder(new FrameLayout(app), 0);
        List<String> filas = new ArrayList<>();
        for (SucesoDiarioItem item : lista.obtenerListaItems()) {
            item.establecerBotonesDelSuceso(holder);
            // A row is the simple class name, a colon, then E, A, R and C in that fixed order for
            // the buttons shown. For example, "SucesoProgramadoConRegistroItem:ER" means Editar
            // and Reabrir are visible.
            filas.add(item.getClass().getSimpleName() + ":" + visible(holder, R.id.button_topic_editar, "E")
                    + visible(holder, R.id.button_topic_asistencia, "A") + visible(holder, R.id.button_topic_reabrir, "R")
                    + visible(holder, R.id.button_topic_consultar, "C"));
        }
        return filas;
    }

    private static String visible(TopicAdapter.TopicViewHolder holder, int id, String letra) {
        // Only VISIBLE counts; INVISIBLE and GONE both give "".
        return holder.itemView.findViewById(id).getVisibility() == View.VISIBLE ? letra : "";
    }

    private static SucesoDiarioProgramado actividad(String idTopic, TipoOrigenTopic origen,
                                                    int h1, int m1, int h2, int m2, String info) {
        Topic topic = new Topic(1L, idTopic, idTopic, "", origen, null, null, new ArrayList<>());
        // info is the text compared with a record's info in the pairing cases above, and 0:00 to
        // 23:59 covers any hour of the day.
        Suceso suceso = new Suceso(hora(h1, m1), hora(h2, m2), Collections.singletonList("L"), info);
        // Links the session back to the same topic that the SucesoDiarioProgramado wraps.
        suceso.setTopicPadre(topic);
        return new SucesoDiarioProgramado(topic, suceso);
    }

    private static SucesoDiarioHistorico registro(String idTopic, String info, TipoAsistencia tipo,
                                                  TipoAsistente asistente, Date fecha) {
        RegistroAsistencia registro = new RegistroAsistencia();
        // The record's date, kind and attendee type decide both its row class and whether Reabrir
        // shows; info may stay null.
        registro.setIdTopic(idTopic);
        registro.setInfo(info);
        registro.setTipoAsistencia(tipo);
        registro.setTipoAsistente(asistente);
        registro.setFecha(fecha);
        return new SucesoDiarioHistorico(registro);
    }

    /** A session hour as the app's time picker builds it. */
    private static Date hora(int h, int m) {
        Calendar calendar = Calendar.getInstance();
        // Starts from epoch millisecond 0 in the default time zone and sets only the hour and
        // minute, so only the time of day carries meaning; hora(9, 0) is 09:00.
        calendar.setTimeInMillis(0);
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        return calendar.getTime();
    }

    /** Three days ago at the given time: the hour matches sessions, far outside any reopening window. */
    private static Date a(int h, int m, int s) {
        Calendar calendar = Calendar.getInstance();
        // Keeps the date and the milliseconds of HACE_TRES_DIAS, so a(10, 0, 59) is 10:00:59 plus
        // AHORA's milliseconds, three days back.
        calendar.setTime(HACE_TRES_DIAS);
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, s);
        return calendar.getTime();
    }
}
