package es.seldatro.android.asistencia.modelo;

import java.util.Objects;

/**
 * Clase miembro para obtener la información de los miembros de un evento
 */
public class Member
{

    /**
     * Objeto con el nombre de usuario
     */
    private final String username;

    /**
     * Objeto con el nombre del usuario
     */
    private final String nombre;

    /**
     * Objeto con el apellidos del usuario
     */
    private final String apellido;

    /**
     * Constructor de la clase
     *
     * @param username nombre de usuario
     * @param nombre   nombre del usuario
     * @param apellido apellidos del usuario
     */
    public Member(String username, String nombre, String apellido)
    {
        // Any argument may be null. getNombreCompleto handles nulls when it builds the display
        // name.
        this.username = username;
        this.nombre = nombre;
        this.apellido = apellido;
    }

    /**
     * Constructor de copia
     *
     * @param member objeto a copiar con la información del miembro
     */
    public Member(Member member)
    {
        // The argument must be non-null, since its fields are read directly. The fields are final
        // Strings, so copying the references gives an independent Member.
        username = member.username;
        nombre = member.nombre;
        apellido = member.apellido;
    }

    /**
     * Obtiene el nombre de usuario
     *
     * @return objeto tipo String con el nombre de usuario
     */
    public String getUsername()
    {
        return this.username;
    }

    /**
     * Obtiene el nombre del usuario
     *
     * @return objeto tipo String con el nombre del usuario
     */
    public String getNombre()
    {
        return this.nombre;
    }

    /**
     * Obtiene el apellido del usuario
     *
     * @return objeto tipo String con los apellidos del usuario
     */
    public String getApellido()
    {
        return this.apellido;
    }

    /**
     * Obtiene el nombre completo del usuario, nombre y apellido, o solo el nombre de usuario
     * en el caso de que no estén definidos
     *
     * @return objeto tipo String con el nombre completo del usuario
     */
    public String getNombreCompleto()
    {
        // Falls back from "nombre apellido" to the username, then to "-". Example: nombre "X",
        // apellido "Y" gives "X Y". Apellido null with username "u1" gives "u1". Apellido null
        // with an empty username gives "-".
        return getNombreApellido() != null && !getNombreApellido().isEmpty() ? getNombreApellido() :
                getUsername() != null && !getUsername().isEmpty() ? getUsername() : "-";
    }

    /**
     * Obtiene una cadena con el nombre y apellidos del usuario separados por un espacio,
     * sino están definido devuelve 'null'
     *
     * @return objeto tipo String con el nombre y apellidos del usuario separados por espacio
     */
    private String getNombreApellido()
    {
        // Needs both parts to be non-null, or the result is null. Two empty strings still give "
        // ", which is not empty, so getNombreCompleto returns it.
        return nombre != null && apellido != null ? nombre + " " + apellido : null;
    }

    /**
     * Two members are equal only when the class matches exactly and all three fields match. Null
     * fields compare equal to each other.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Member member = (Member) o;
        return Objects.equals(username, member.username) && Objects
                .equals(nombre, member.nombre) && Objects.equals(apellido, member.apellido);
    }

    /**
     * Uses the same three fields as equals, so equal members hash alike.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(username, nombre, apellido);
    }
}
