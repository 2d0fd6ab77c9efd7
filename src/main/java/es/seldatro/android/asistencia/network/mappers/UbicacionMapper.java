/*
 * Copies the latitude, longitude, date and horizontal accuracy one to one between the app's
 * Ubicacion and the backend's UbicacionNetwork, in either direction.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.network.objects.UbicacionNetwork;

import java.util.Date;

public final class UbicacionMapper {

    private UbicacionMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Requires a non-null location. The mappers in this package check for null before they call
     * it.
     */
    public static UbicacionNetwork convertirUbicacionABackend(Ubicacion ubicacion) {
        final UbicacionNetwork ubicacionBackend = new UbicacionNetwork();
        ubicacionBackend.setLatitud(ubicacion.getLatitud());
        ubicacionBackend.setLongitud(ubicacion.getLongitud());
        ubicacionBackend.setFecha(ubicacion.getFecha());
        ubicacionBackend.setExactitudHorizontal(ubicacion.getExactitudHorizontal());
        return ubicacionBackend;
    }

    public static Ubicacion convertirUbicacionDeBackend(final UbicacionNetwork ubicacionNetwork) {
        final Ubicacion ubicacion = new Ubicacion();
        ubicacion.setLatitud(ubicacionNetwork.getLatitud());
        ubicacion.setLongitud(ubicacionNetwork.getLongitud());
        // Clones the incoming date so that the app model does not share the Date instance with the
        // network object. A location without a date throws NullPointerException here.
        ubicacion.setFecha((Date) ubicacionNetwork.getFecha().clone());
        ubicacion.setExactitudHorizontal(ubicacionNetwork.getExactitudHorizontal());

        return ubicacion;
    }
}
