package es.seldatro.android.asistencia.modelo;

/**
 * Topic de un evento junto con el miembro que lo organiza.
 */
public class TopicMember extends TopicBase {
    private Member member;

    public TopicMember() {
        super();
    }

    /**
     * The member is rebuilt through its copy constructor; a null member stays null.
     */
    public TopicMember(TopicMember original) {
        super(original);
        if (original.member != null) {
            this.member = new Member(original.member);
        }
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
