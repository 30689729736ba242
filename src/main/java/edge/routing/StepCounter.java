/*
 * Counts calls to advance and passes each new count, starting at 1, to the subclass's test.
 */
package edge.routing;

abstract class StepCounter {
    private long steps= 0;

    public boolean advance() {
        ++steps;
        return test(steps);
    }

    protected abstract boolean test(long count);

    public long count() {
        return steps;
    }
}
