/*
 * Stores one location fix: latitude, longitude, timestamp and horizontal accuracy, filled from an
 * Android Location, from another Ubicacion or through setters. The Date is the only mutable field,
 * so the copy constructor, getter and setter each clone it and callers never hold the stored
 * instance.
 */
package es.seldatro.android.asistencia.modelo;

import android.location.Location;

import java.util.Date;

public class Ubicacion {
    private double mLatitud;
    private double mLongitud;
    private Date mFecha;
    private float mExactitud;

    // Contructor
    public Ubicacion() {

    }

    public Ubicacion(Location location) {
        mLatitud = location.getLatitude();
        mLongitud = location.getLongitude();
        // Location.getTime() is milliseconds since the epoch, so the Date is the time of the fix,
        // not the moment this object is built.
        mFecha = new Date(location.getTime());
        mExactitud = location.getAccuracy();
    }

    public Ubicacion(Ubicacion ubicacion) {
        this.mLatitud = ubicacion.mLatitud;
        this.mLongitud = ubicacion.mLongitud;
        this.mFecha = ubicacion.mFecha == null ? null : (Date) ubicacion.mFecha.clone();
        this.mExactitud = ubicacion.mExactitud;
    }

    // Métodos para obtener el valor de las propiedades del objeto
    public double getLatitud() {
        return mLatitud;
    }

    public double getLongitud() {
        return mLongitud;
    }

    public Date getFecha() {
        return mFecha == null ? null : (Date) mFecha.clone();
    }

    public float getExactitudHorizontal() {
        return mExactitud;
    }

    // Métodos para modificar el valor de las propiedades del objeto
    public void setLatitud(double Latitud) {
        mLatitud = Latitud;
    }

    public void setLongitud(double Longitud) {
        mLongitud = Longitud;
    }

    public void setFecha(Date Fecha) {
        mFecha = Fecha == null ? null : (Date) Fecha.clone();
    }

    public void setExactitudHorizontal(float Exactitud) {
        mExactitud = Exactitud;
    }
}
