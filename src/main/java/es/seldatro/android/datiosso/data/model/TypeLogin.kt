/*
 * Lists three login types in the order UNKNOWN, EXTERNAL, INTERNAL, so their ordinals are 0, 1 and
 * 2.
 */
package es.seldatro.android.datiosso.data.model

enum class TypeLogin {
    UNKNOWN,
    EXTERNAL,
    INTERNAL
}
