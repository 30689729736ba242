/*
 * A step counter whose test never passes, so advance always returns false while the count still
 * grows.
 */
package edge.routing;

class FalseStepCounter extends StepCounter {
    protected boolean test(long s) {
        return false;
    }
}
