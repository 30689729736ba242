package app.layout.seriesparallel;

import app.layout.LabelItem;

import java.util.Comparator;

/**
 * Orders labels by their placement, so labels with equal placement come together. Labels with
 * equal placement are ordered by the given comparator, or keep their order if it is null.
 */
class LabelComparator implements Comparator {
    private final Comparator ties;

    LabelComparator(Comparator ties) {
        this.ties = ties;
    }

    public int compare(Object o1, Object o2) {
        int p1 = ((LabelItem) o1).getInfo().getPlacement();
        int p2 = ((LabelItem) o2).getInfo().getPlacement();
        if (p1 != p2 || ties == null) {
            return p1 < p2 ? -1 : (p1 == p2 ? 0 : 1);
        }
        return ties.compare(o1, o2);
    }
}
