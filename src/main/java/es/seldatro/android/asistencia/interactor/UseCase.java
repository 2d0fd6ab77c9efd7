/*
 * Base for use cases sharing one repository: subclasses use mRepositorio and implement execute,
 * turning an input V into a result T.
 */
package es.seldatro.android.asistencia.interactor;

import androidx.annotation.NonNull;

import es.seldatro.android.asistencia.repositorio.Repositorio;

public abstract class UseCase<T,V> {

    protected static final String TAG = "Asistencia";

    protected Repositorio mRepositorio;

    public UseCase(@NonNull Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    public abstract T execute(V v);
}
