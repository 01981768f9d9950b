/*
 * Mutable pair of an integer code and a message string, both public and changeable after
 * construction.
 */
package app.trusted;

public final class StatusMessage {

    public int code;

    public String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
