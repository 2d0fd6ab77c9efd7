/*
 * Declares the Retrofit endpoints of the attendance backend, each returning a Call that the caller
 * must execute or enqueue before anything is sent. Paths are relative to the base URL of the
 * Retrofit instance that creates this interface. The calls cover privacy text and acceptance,
 * device registration, topics, event lookup, opening, closing and reopening, attendance and
 * enrollment lists, general parameters and signing up to an event.
 */
package es.seldatro.android.asistencia.network

import es.seldatro.android.asistencia.network.objects.AddMemberRequest
import es.seldatro.android.asistencia.network.objects.AddMemberResponse
import es.seldatro.android.asistencia.network.objects.AddTopicRequest
import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.asistencia.network.objects.EnrollmentAsistenteNetwork
import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend
import es.seldatro.android.asistencia.network.objects.GetPrivacyResponse
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest
import es.seldatro.android.asistencia.network.objects.SolicitudAceptacionPrivacidad

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiAsistencia {

    @GET("getPrivacy")
    fun doGetPrivacy(): Call<GetPrivacyResponse>

    @POST("addMember")
    fun doAddMember(@Body addMemberRquest: AddMemberRequest): Call<AddMemberResponse>

    @GET("getTopics")
    fun doGetTopics(): Call<ArrayList<MemberTopic>>

    /**
     * The path segment may hold either an event id or a code; isCode travels as a query parameter
     * so both share one route.
     */
    @GET("getEvent/{eventIdOrCode}")
    fun doGetEvent(@Path("eventIdOrCode") eventIdOrCode: String, @Query("isCode") isCode: Boolean): Call<EventNetwork>

    @GET("getAttendances/{eventId}")
    fun doGetAttendances(@Path("eventId") eventId: String): Call<ArrayList<AttendanceNetwork>>

    @GET("getEnrollments/{eventId}")
    fun doGetEnrollments(@Path("eventId") eventId: String): Call<ArrayList<EnrollmentAsistenteNetwork>>

    @POST("openEvent")
    fun doOpenEvent(@Body openEventRequest: OpenEventRequestNetwork): Call<AttendanceEvent>

    /**
     * PATCH with no body: the event is chosen by the path alone and the updated event comes back.
     */
    @PATCH("closeEvent/{eventId}")
    fun doCloseEvent(@Path("eventId") eventId: String): Call<EventNetwork>

    @PATCH("reopenEvent/{eventId}")
    fun doReopenEvent(@Path("eventId") eventId: String): Call<EventNetwork>

    /**
     * Call<Void> means only the response status matters, and no body is converted.
     */
    @POST("addAcceptance")
    fun doAddAcceptance(@Body solicitud: SolicitudAceptacionPrivacidad): Call<Void>

    @GET("getParams")
    fun doGetParams(): Call<GeneralParamsBackend>

    /**
     * Needs both the event id in the path and the marking in the body; the resulting attendance is
     * returned.
     */
    @POST("signUp/{eventId}")
    fun doSignUp(@Path("eventId") eventId: String, @Body request: MarcajeNetwork): Call<AttendanceEvent>

    @POST("addTopic")
    fun doAddTopic(@Body addTopicRequest: AddTopicRequest): Call<MemberTopic>

    @POST("setTopics")
    fun doSetTopics(@Body topicsEdited: List<@JvmSuppressWildcards SetTopicsRequest>): Call<ArrayList<MemberTopic>>

}
