// Stand-in for the host loader's listener.
package app.table;

/**
 * Told the result of a finished load.
 */
public interface LoadListener {
    void loaded(Object result);
}
