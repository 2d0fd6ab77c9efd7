package es.seldatro.android.asistencia.room.mappers;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.room.objects.ConfigDB;

import java.util.ArrayList;
import java.util.List;

/********************************************************************************
 *
 *    Clase: ConfigMapper
 *       <p>
 *       Mapper para el objeto relacional Config
 *       </p>
 *******************************************************************************/
public final class ConfigMapper {

    /////////////////////////////////
    //             INIT            //
    /////////////////////////////////

    /**
     * No permitimos el uso de un constructor al tratarse de una clase static
     */
    private ConfigMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /////////////////////////////////
    //          PUBLICOS           //
    /////////////////////////////////

    /**
     * Convierte un objeto {@link GeneralParams} en un {@link List} de {@link ConfigDB}
     *
     * @param propiedades Propiedades a convertir
     * @return Lista de bbaa
     */
    public static List<ConfigDB> convertirADB(GeneralParams propiedades) {
        // Only these nine keys are persisted, and any other entry in propiedades is left out. Each
        // key is written under the same name it is read with, so convertirDeDB restores them under
        // identical names. A null propiedades throws NullPointerException on the first getValor.
        List<ConfigDB> lista = new ArrayList<>();

        ConfigDB version = new ConfigDB();
        version.setClaveValor("attendance.version", propiedades.getValor("attendance.version"));
        lista.add(version);

        ConfigDB expiracionRegistro = new ConfigDB();
        expiracionRegistro.setClaveValor("attendance.expiration.minutes", propiedades.getValor("attendance.expiration.minutes"));
        lista.add(expiracionRegistro);

        ConfigDB busquedaBLE = new ConfigDB();
        busquedaBLE.setClaveValor("attendance.ble.seconds", propiedades.getValor("attendance.ble.seconds"));
        lista.add(busquedaBLE);

        ConfigDB mostrarNotas = new ConfigDB();
        mostrarNotas.setClaveValor("attendance.note.visible", propiedades.getValor("attendance.note.visible"));
        lista.add(mostrarNotas);

        ConfigDB notaObligatoria = new ConfigDB();
        notaObligatoria.setClaveValor("attendance.note.required", propiedades.getValor("attendance.note.required"));
        lista.add(notaObligatoria);

        ConfigDB atributosTopic = new ConfigDB();
        // Key and stored value follow the string literal, not the variable name; the same holds
        // for the next entry.
        atributosTopic.setClaveValor("attendance.reopening.minutes", propiedades.getValor("attendance.reopening.minutes"));
        lista.add(atributosTopic);

        ConfigDB propiedadesAtributos = new ConfigDB();
        propiedadesAtributos.setClaveValor("attendance.reopened.minutes", propiedades.getValor("attendance.reopened.minutes"));
        lista.add(propiedadesAtributos);

        ConfigDB smsQR = new ConfigDB();
        smsQR.setClaveValor("attendance.note.qr.organiser.enabled", propiedades.getValor("attendance.note.qr.organiser.enabled"));
        lista.add(smsQR);

        ConfigDB welcomeText = new ConfigDB();
        welcomeText.setClaveValor("attendance.welcome.text", propiedades.getValor("attendance.welcome.text"));
        lista.add(welcomeText);

        return lista;
    }

    /**
     * Convierte una lista de {@link ConfigDB} en un objeto {@link GeneralParams}
     *
     * @param listaPropiedades Propiedades en la base de datos
     * @return Propiedades en el modelo
     */
    public static GeneralParams convertirDeDB(List<ConfigDB> listaPropiedades) {
        // Every stored pair is copied as-is, not only the nine written by convertirADB. An empty
        // list yields a GeneralParams with nothing set, and a null list throws.
        GeneralParams propiedades = new GeneralParams();

        for (ConfigDB config : listaPropiedades) {
            propiedades.setClaveValor(config.getClave(), config.getValor());
        }

        return propiedades;
    }

}
