/*
 * Jackson bean for one notice in an error reply. Unknown JSON properties are ignored, so extra
 * fields in the reply do not fail parsing, and title, message or content stays null when absent.
 */
package es.seldatro.android.commons.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Entry of an error reply's params: a notice with title, message and content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Notificacion implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving the version from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;

    private String title;

    private String message;

    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
