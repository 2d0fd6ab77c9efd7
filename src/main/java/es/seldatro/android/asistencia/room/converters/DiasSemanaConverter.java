package es.seldatro.android.asistencia.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/********************************************************************************
 *
 *    Class: DiasSemanaConverter
 *       <p>
 *       Clase convertidora para los dias de la semana
 *       </p>
 *******************************************************************************/
public final class DiasSemanaConverter {

    /////////////////////////////////
    //             INIT            //
    /////////////////////////////////

    /**
     * No permitimos el uso de un constructor al tratarse de una clase static
     */
    private DiasSemanaConverter() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /////////////////////////////////
    //          PUBLICOS           //
    /////////////////////////////////

    /**
     * Convierte un texto JSON a un {@link List} de {@link String}
     *
     * @param listOfString JSON a parsear
     * @return Lista de {@link String}
     */
    @TypeConverter
    public static List<String> restoreList(String listOfString) {
        // The anonymous TypeToken subclass keeps the List<String> element type that erasure would
        // otherwise lose. A null column gives null back, and malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(listOfString, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Convierte un {@link List} de {@link String} a JSON
     *
     * @param listOfString Lista a convertir
     * @return JSON del cuerpo
     */
    @TypeConverter
    public static String saveList(List<String> listOfString) {
        // Writes a JSON array such as ["L","M"]. A null list becomes the text null, which
        // restoreList reads back as null.
        return new Gson().toJson(listOfString);
    }

}
