package app.layout.seriesparallel;

import app.layout.LabelItem;

import java.util.Comparator;

/**
 * Orders labels by their placement, so labels with equal placement come together and keep their
 * order.
 */
class LabelComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        int p1 = ((LabelItem) o1).getInfo().getPlacement();
        int p2 = ((LabelItem) o2).getInfo().getPlacement();
        // Compares the values instead of subtracting them, and returns 0 on ties so that a stable
        // sort keeps the labels in their order.
        return p1 < p2 ? -1 : (p1 == p2 ? 0 : 1);
    }
}
