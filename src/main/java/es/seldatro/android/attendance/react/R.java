package es.seldatro.android.attendance.react;

public final class R {

    private R() {
    }
}
