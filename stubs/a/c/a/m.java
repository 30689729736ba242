// Stand-in for an extension of the outside library's loader, looked up by its class.
package a.c.a;

/**
 * Prepares the subject of a load before the load's result is shown.
 */
public interface m {
    void prepare(Object subject);
}
