/*
 * Exposes one accessor through which an implementer supplies its Model.
 */
package app.table;

public interface ModelProvider {

    Model getModel();
}
