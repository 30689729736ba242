/*
 * A visitor that keeps, among endpoint pairs that have a crossing, the pair whose coordinates lie
 * farthest apart, and records whether more than one such pair was seen.
 */
package edge.routing;

class PairScanner implements edge.geom.Visitor {
    private Candidate best= null;

    /**
     * Set once more than one candidate pair has been seen.
     */
    private boolean multiple= false;

    private PairScanner() {}

    public void consider(Object l, Object r) {
        Endpoint p1=(Endpoint)l;
        Endpoint p2=(Endpoint)r;
        edge.geom.Crossing cx;
        int distance;

        // check if the pair is possible
        if((cx=edge.geom.Crossings.find(p1, p2)) == null)
            return;

        distance= Math.abs(p2.coord - p1.coord);
        // This is set by the second crossing pair, even if that pair does not replace best.
        if(best != null)
            multiple= true;

        // The strict comparison keeps the earliest pair on ties; distances 4, 7, 7 keep the first
        // 7.
        if(best == null || distance > best.distance) {
            best= new Candidate(p1, p2, cx, distance, null);
        }
    }

    PairScanner(ScannerAccess access) {
        this();
    }

    static Candidate getBest(PairScanner s) {
        return s.best;
    }

    static boolean hasMultiple(PairScanner s) {
        return s.multiple;
    }
}
