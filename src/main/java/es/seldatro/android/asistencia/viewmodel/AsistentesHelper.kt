/*
 * Converts attendance records and enrollment entries into UI models with a display name, then
 * merges them into one list of possible attendees sorted by that name. Both transform methods
 * build names through getNameAndSurname; their outputs feed getListaDeAsistentesInscritos, which
 * keeps every record and adds enrolled users who have none.
 */
package es.seldatro.android.asistencia.viewmodel

import es.seldatro.android.asistencia.modelo.AsistenciaInfo
import es.seldatro.android.asistencia.modelo.AsistenciaInfoUI
import es.seldatro.android.asistencia.modelo.EnrollmentAsistente
import es.seldatro.android.asistencia.modelo.EnrollmentAsistenteUI
import es.seldatro.android.asistencia.modelo.PosibleAsistente

class AsistentesHelper {

    fun getListaDeAsistentesInscritos(listaAsistentes: List<AsistenciaInfoUI>, listaInscritos: List<EnrollmentAsistenteUI>?): List<PosibleAsistente> {
        val resultado = mutableListOf<PosibleAsistente>()
        // A null or empty enrollment list skips the merge and returns only the records.
        if(listaInscritos?.isNotEmpty() == true) {
            val aux = mutableListOf<EnrollmentAsistenteUI>()
            // Enrolled users are matched to records by username; only those with no matching
            // record are added, so nobody appears twice.
            listaInscritos.forEach { inscrito ->
                var tieneRegistro = false
                listaAsistentes.forEach { registrado ->
                    if(registrado.username == inscrito.username) {
                        tieneRegistro = true
                    }
                }

                if(tieneRegistro.not()) {
                    aux.add(inscrito)
                }
            }
            resultado.addAll(listaAsistentes)
            resultado.addAll(aux)

            // Uppercasing makes the sort ignore case, and a null name sorts first: null, "ana",
            // "Bea".
            return resultado.sortedBy {
                it.nombreApellidos?.uppercase()
            }.toMutableList()
        } else {
            // This branch compares names as written, so "Bea" sorts before "ana" because uppercase
            // letters come before lowercase.
            return listaAsistentes.sortedBy {
                it.nombreApellidos
            }
        }
    }

    fun transformListaAsistente(registros: List<AsistenciaInfo>): List<AsistenciaInfoUI> {
        var infoUI : List<AsistenciaInfoUI> = listOf()
        registros.forEach { info ->
            val nombreCompleto = getNameAndSurname(info.member.apellido, info.member.nombre, info.member.username)
            val aux = AsistenciaInfoUI(info.member.username, nombreCompleto, info.serverTime)
            infoUI = infoUI.plus(aux)
        }
        return infoUI
    }

    fun transformListaInscritos(inscritos: List<EnrollmentAsistente>): List<EnrollmentAsistenteUI> {
        var inscritosUI : List<EnrollmentAsistenteUI> = listOf()
        inscritos.forEach { asistente ->
            val nombreCompleto = getNameAndSurname(asistente.lastname, asistente.firstname, asistente.username)
            val aux = EnrollmentAsistenteUI(asistente.username,  nombreCompleto)
            inscritosUI = inscritosUI.plus(aux)
        }
        return inscritosUI
    }

    /**
     * Falls back from "last, first" to whichever part is present, then to the username:
     * ("García","Ana","u1") gives "García, Ana", ("García",null,"u1") gives "García",
     * (null,"","u1") gives "u1".
     */
    fun getNameAndSurname(lastname: String?, firstname: String?, username: String): String? {
        val resultado: String?
        if (lastname.isNullOrEmpty() || firstname.isNullOrEmpty()) {
            resultado = if (lastname.isNullOrEmpty()) {
                if (firstname.isNullOrEmpty()) username else firstname
            } else {
                lastname
            }
        } else {
            resultado = "$lastname, $firstname"
        }
        return resultado
    }
}
