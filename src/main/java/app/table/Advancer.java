package app.table;

/**
 * One resumable step of a graph walk.
 */
interface Advancer {
    /**
     * Walks on until there is pending work or nothing left; true when nothing is left.
     */
    boolean advance();
}
