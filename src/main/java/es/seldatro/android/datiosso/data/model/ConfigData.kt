/*
 * Holds three nullable fields typed Void?, so each of them can only ever hold null; dynamicCodes
 * can be set only from inside the class.
 */
package es.seldatro.android.datiosso.data.model

class ConfigData {
    var id0 : Void? = null
    var codes : Void? = null
    var dynamicCodes : Void? = null
        private set
}
