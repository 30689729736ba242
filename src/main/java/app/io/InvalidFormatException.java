package app.io;

import java.io.IOException;

/**
 * Thrown when stored data has an unknown format.
 */
public class InvalidFormatException extends IOException {
    /**
     * Carries no message, so only the type tells the caller that the format was unknown.
     */
    public InvalidFormatException() {
        super();
    }
}
