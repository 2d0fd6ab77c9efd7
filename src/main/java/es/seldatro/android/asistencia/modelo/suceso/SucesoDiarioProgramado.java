package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Suceso diario puede contener o no suceso. Si lo contiene obtendrá la información de un
 * suceso, mientras que si no lo contiene lo hará de la actividad.
 */
public class SucesoDiarioProgramado extends SucesoDiario {
    private final Topic mTopic;
    /**
     * This is null when the object was built with the topic only. In that case tieneHorario
     * returns false, and the info comes from the topic alone.
     */
    private Suceso mSuceso;

    public SucesoDiarioProgramado(Topic topic, Suceso horario) {
        mTopic = topic;
        mSuceso = horario;
        mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL;
    }


    public SucesoDiarioProgramado(Topic topic) {
        mTopic = topic;
        mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL;
    }

    @Override
    public TipoSucesoDiario getTipoSuceso() {
        return mTipoSuceso;
    }

    @Override
    public Topic getActividad() {
        return mTopic;
    }

    @Override
    public boolean tieneHorario() {
        return mSuceso != null;
    }

    @Override
    public Suceso getSuceso() {
        return mSuceso;
    }

    @Override
    public RegistroAsistencia getRegistroAsistencia() {
        throw new RuntimeException("No tiene asociado un registro de asistencia");
    }

    @Override
    public String getNombreActividad() {
        return mTopic.getNombre();
    }

    @Override
    public String getInfoActividad() {
        // With a suceso, the result has the form "09:00 - 10:30" followed by ". " and the text
        // when there is one. Without a suceso and without text, the result is null.
        String horario = null;

        // Resultado de juntar horario y texto
        String infoActividad = null;

        // Se obtiene el horario a partir del suceso, si lo hay
        if (mSuceso != null) {
            // HH is the 24-hour clock, and the formatter uses the device's default locale and time
            // zone.
            DateFormat formatoInput = new SimpleDateFormat("HH:mm", Locale.getDefault());
            horario = formatoInput.format(mSuceso.getHoraInicio());
            horario += " - " + formatoInput.format(mSuceso.getHoraFin());
        }

        // El descriptor extra nos indicará que información es la que se mostrará, si el de la actividad o el
        // específico del suceso.
        String infoTexto = getInfoExtra(mTopic, mSuceso);

        // Si hay horario se le añade el texto informativo, si lo hay
        if (horario != null) {
            if (infoTexto != null && infoTexto.length() > 0) {
                infoActividad = horario + ". " + infoTexto;
            } else {
                infoActividad = horario;
            }
        } else if (infoTexto != null && infoTexto.length() > 0) {
            infoActividad = infoTexto;
        }

        return infoActividad;
    }

    /**
     * Obtiene el texto informativo (info) de la actividad, tomando el de la actividad o suceso.
     * @param actividad Actividad
     * @param horario Suceso
     * @return Texto descriptivo de la actividad
     */
    public static String getInfoExtra(Topic actividad, Suceso horario) {
        // The suceso's own info wins when it is not empty, and otherwise the topic's info is used.
        // With a suceso, empty text becomes null. Without one, the topic's info is returned as is,
        // even if it is empty.
        String descriptorExtra;

        if (horario != null) {
            // Si existe una descripción, esta se establecerá
            if ((horario.getInfo() != null) && (horario.getInfo().length() > 0)) {
                descriptorExtra = horario.getInfo();

            } else {
                // Si la descripción del suceso está vacía se toma la de la actividad
                if ((actividad.getInfo() != null) && (actividad.getInfo().length() > 0)) {
                    descriptorExtra = actividad.getInfo();
                } else {
                    descriptorExtra = null;
                }
            }
        } else {
            descriptorExtra = actividad.getInfo();
        }

        return descriptorExtra;
    }

    @Override
    public boolean esActividad() {
        return true;
    }

    @Override
    public boolean esRegistroAsistencia() {
        return false;
    }
}
