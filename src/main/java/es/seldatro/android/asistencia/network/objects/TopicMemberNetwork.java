/*
 * Pairs a topic's id, name, info and type with one MemberNetwork, under the JSON names topicId,
 * name, info, type and member. It is built empty for deserialization, from all five values, or as
 * a copy of another instance. Only type and member can be changed afterwards, since the other
 * fields have getters alone. Equality and hashing cover all five fields, including the member
 * through its own equals.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicMemberNetwork implements Serializable {

    /**
     * Id del topic
     */
    @SerializedName("topicId")
    @JsonProperty("topicId")
    private String idTopic;

    /**
     * Nombre
     */
    @SerializedName("name")
    @JsonProperty("name")
    private String nombre;

    /**
     * Informacion
     */
    @SerializedName("info")
    @JsonProperty("info")
    private String info;

    /**
     * Tipo
     */
    @SerializedName("type")
    @JsonProperty("type")
    private String tipo;

    /**
     * Compared and hashed through MemberNetwork's own equals and hashCode.
     */
    @SerializedName("member")
    @JsonProperty("member")
    private MemberNetwork member;

    /**
     * Constructor
     */
    public TopicMemberNetwork() {
        // Calls Object's constructor, so every field stays null until a reader or setter fills it.
        super();
    }

    /**
     * Constructor
     *
     * @param idTopic id del topic
     * @param nombre nombre
     * @param info informacion
     * @param tipo tipo
     * @param member member
     */
    public TopicMemberNetwork(String idTopic, String nombre, String info, String tipo, MemberNetwork member) {
        this.idTopic = idTopic;
        this.nombre = nombre;
        this.info = info;
        this.tipo = tipo;
        this.member = member;
    }

    public TopicMemberNetwork(TopicMemberNetwork topicMemberNetwork) {
        this.idTopic = topicMemberNetwork.idTopic;
        this.nombre = topicMemberNetwork.nombre;
        this.info = topicMemberNetwork.info;
        this.tipo = topicMemberNetwork.tipo;
        // The member reference is shared, not copied, so changes made through either object's
        // MemberNetwork are visible to both.
        this.member = topicMemberNetwork.member;
    }

    /**
     * @return the idTopic
     */
    public String getIdTopic() {
        return idTopic;
    }


    /**
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @return the info
     */
    public String getInfo() {
        return info;
    }

    /**
     * @return the tipo
     */
    public String getTipo() {
        return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /**
     * @return the member
     */
    public MemberNetwork getMember() {
        return member;
    }

    /**
     * @param member the member to set
     */
    public void setMember(MemberNetwork member) {
        this.member = member;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        TopicMemberNetwork that = (TopicMemberNetwork) o;
        // Reading this side's id through the getter returns the same field that is compared on the
        // other side.
        return Objects.equals(getIdTopic(), that.idTopic) && Objects.equals(nombre, that.nombre)
                && Objects.equals(info, that.info) && Objects.equals(tipo, that.tipo)
                && Objects.equals(member, that.member);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(idTopic, nombre, info, tipo, member);
    }
}
