package es.seldatro.android.asistencia.ui

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import sun.misc.Unsafe

/**
 * On a device Retrofit calls back on the main thread, where the interactors' setValue needs to
 * run; on this JVM it calls back on OkHttp's threads. Its platform executor is swapped for one
 * posting to the main looper (a static final field, hence Unsafe) and put back afterwards.
 */
object RetrofitEnHiloPrincipal {

    private fun cambiar(ejecutor: Executor?): Executor? {
        val campo = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val base = unsafe.staticFieldBase(campo)
        val offset = unsafe.staticFieldOffset(campo)
        return (unsafe.getObject(base, offset) as Executor?).also { unsafe.putObject(base, offset, ejecutor) }
    }

    /** Returns the executor it replaces, for [quitar]. */
    fun poner(): Executor? = cambiar(Executor { Handler(Looper.getMainLooper()).post(it) })

    fun quitar(previo: Executor?) {
        cambiar(previo)
    }
}
