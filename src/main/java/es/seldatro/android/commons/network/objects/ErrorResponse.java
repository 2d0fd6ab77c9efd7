/*
 * Holds one error description, filled either from a JSON error body by Gson or Jackson (type,
 * message and a list of Notificacion params, with unknown JSON properties ignored) or from a
 * caught Throwable. The title and the separate error message have no JSON name annotation and are
 * set only through constructors or setters. getMensajeCompleto picks the text to show: the first
 * notification when params are present, otherwise the plain message.
 */
package es.seldatro.android.commons.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse implements Serializable {

    // region Constants

    private static final long serialVersionUID = -805505714942526471L;

    // end-region

    // region Attributes

    @SerializedName("type")
    @JsonProperty("type")
    private String mTipo;

    @SerializedName("message")
    @JsonProperty("message")
    private String mMessage;

    @SerializedName("params")
    @JsonProperty("params")
    private ArrayList<Notificacion> mParams;

    private String mErrorTitle;

    private String mErrorMessage;

    // end-region

    // region Constructors

    /** Creates an instance of {@link ErrorResponse}. */
    public ErrorResponse() {
        //Do nothing
    }

    /** Creates an instance of {@link ErrorResponse}. */
    public ErrorResponse(Throwable pThrowable) {
        // The type is the exception's simple class name, so an IOException gives "IOException".
        mTipo = pThrowable.getClass().getSimpleName();
        mMessage = pThrowable.getMessage();
    }

    /** Creates an instance of {@link ErrorResponse}. */
    public ErrorResponse(Throwable pThrowable, String pMessage) {
        mTipo = pThrowable.getClass().getSimpleName();
        mMessage = pMessage;
    }

    /** Creates an instance of {@link ErrorResponse}. */
    public ErrorResponse(Throwable pThrowable, String pTitle, String pMessage) {
        mTipo = pThrowable.getClass().getSimpleName();
        mErrorTitle = pTitle;
        // The message goes to mMessage, so getMensaje returns it while getErrorMessage stays null.
        mMessage = pMessage;
    }

    public ErrorResponse(String type, String message) {
        mTipo = type;
        mMessage = message;
    }

    /**
     * Unlike the two-string constructor, the type comes last and the message is stored in
     * mErrorMessage, leaving mMessage and getMensaje null.
     */
    public ErrorResponse(String title, String message, String type) {
        mTipo = type;
        mErrorTitle = title;
        mErrorMessage = message;
    }

    // end-region

    // region Getters

    /**
     * @return the mensaje
     */
    public String getMensaje() {
        return mMessage;
    }

    public void setMessage(String pMessage) {
        mMessage = pMessage;
    }

    /**
     * @return the tipo
     */
    public String getTipo() {
        return mTipo;
    }

    public void setTipo(String pTipo) {
        mTipo = pTipo;
    }

    /**
     * @return Show only notice message or message in Notificacion
     */
    public String getMensajeCompleto() {
        String message = "";

        // Example: params null returns getMensaje, which may be null; an empty list or a first
        // item with a null message gives the fixed fallback; message "A" with content "B" gives
        // "A\nB".
        if ((getParams() != null)) {
            ArrayList<Notificacion> notificaciones = getParams();
            if (!notificaciones.isEmpty() && notificaciones.get(0).getMessage() != null) {
                message = notificaciones.get(0).getMessage();
                if (notificaciones.get(0).getContent() != null) {
                    message = message.concat("\n" + notificaciones.get(0).getContent());
                }
            } else {
                message = "Error no esperado";
            }
        } else {
            message = getMensaje();
        }

        return message;
    }

    /**
     * @return the params
     */
    public ArrayList<Notificacion> getParams() {
        // ArrayList.clone is a shallow copy, so callers can change the returned list without
        // touching the stored one, but the Notificacion elements are shared.
        return mParams == null ? null : (ArrayList<Notificacion>) mParams.clone();
    }

    public String getErrorTitle() {
        return mErrorTitle;
    }

    public void setmErrorTitle(String mErrorTitle) {
        this.mErrorTitle = mErrorTitle;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setmErrorMessage(String mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
    }

    // end-region

}
