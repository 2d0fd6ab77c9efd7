/*
 * A CardValue subtype whose no-argument constructor always passes an empty string to its parent.
 */
package app.cards.placeholder;

public final class EmptyTokenSession extends CardValue {

    public EmptyTokenSession() {
        super("");
    }

}
