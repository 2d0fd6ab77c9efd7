package es.seldatro.android.asistencia.room.converters;

import androidx.room.TypeConverter;

import java.util.Date;

/********************************************************************************
 *
 *    Class: DateConverter
 *       <p>
 *       Clase convertidor para las fechas
 *       </p>
 *******************************************************************************/
public final class DateConverter {

    /////////////////////////////////
    //             INIT            //
    /////////////////////////////////

    /**
     * No permitimos el uso de un constructor al tratarse de una clase static
     */
    private DateConverter() {
        // Throwing rather than leaving the constructor empty also stops reflective instantiation.
        // Room calls the static converters directly.
        throw new IllegalStateException("No se puede instanciar");
    }

    /////////////////////////////////
    //          PUBLICOS           //
    /////////////////////////////////

    /**
     * Convierte un {@link Long} que se guarde como {@link Date}
     *
     * @param value Valor a convertir
     * @return Fecha
     */
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        // Null stays null, so nullable columns round-trip. Otherwise the value is milliseconds
        // since the epoch, e.g. 1500 gives 1.5 seconds past it.
        return value == null ? null : new Date(value);
    }

    /**
     * Convierte un {@link Date} en un {@link Long} para guardar
     *
     * @param date Fecha
     * @return Valor
     */
    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

}
