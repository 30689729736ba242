package app.util;

/**
 * A handler of rendering events.
 */
public interface Handler {
}
