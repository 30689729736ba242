package app.geom;

import java.util.Arrays;

/**
 * A skyline: a level for each x in a range, constant between break points. A profile compares
 * with another by the smallest gap between them and grows by taking the larger or smaller level
 * of another one.
 */
public class Profile {
    // xs[i]..xs[i + 1] has level ys[i]
    private double[] xs;
    /**
     * xs is ascending and holds one more entry than ys.
     */
    private double[] ys;

    public Profile(double fromX, double toX, double level) {
        reset(fromX, toX, level);
    }

    /**
     * Makes this profile a flat line.
     */
    public void reset(double fromX, double toX, double level) {
        // If fromX equals toX, the profile covers no x and distanceTo finds no overlap.
        xs = new double[] {fromX, toX};
        ys = new double[] {level};
    }

    public double getMin() {
        double min = Double.MAX_VALUE;
        for (int i = 0; i < ys.length; i++) {
            min = Math.min(min, ys[i]);
        }
        return min;
    }

    public double getMax() {
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < ys.length; i++) {
            max = Math.max(max, ys[i]);
        }
        return max;
    }

    /**
     * Returns the smallest of other's level minus this level over the x range both cover, or
     * Double.MAX_VALUE if they share none.
     */
    public double distanceTo(Profile other) {
        double d = Double.MAX_VALUE;
        for (int i = 0; i < ys.length; i++) {
            for (int j = 0; j < other.ys.length; j++) {
                // The overlap must be strict: ranges [0, 10] and [10, 20] share nothing, so the
                // result is Double.MAX_VALUE.
                if (Math.max(xs[i], other.xs[j]) < Math.min(xs[i + 1], other.xs[j + 1])) {
                    d = Math.min(d, other.ys[j] - ys[i]);
                }
            }
        }
        return d;
    }

    /**
     * Takes the larger level of this and the other profile where the other one is defined.
     */
    public void appendBelow(Profile other) {
        merge(other, true);
    }

    /**
     * Takes the smaller level of this and the other profile where the other one is defined.
     */
    public void appendAbove(Profile other) {
        merge(other, false);
    }

    private void merge(Profile other, boolean max) {
        // The cuts are this profile's break points plus the other's that fall strictly inside, so
        // the x range never changes.
        double[] cuts = new double[xs.length + other.xs.length];
        int n = 0;
        for (int i = 0; i < xs.length; i++) {
            cuts[n++] = xs[i];
        }
        for (int i = 0; i < other.xs.length; i++) {
            if (other.xs[i] > xs[0] && other.xs[i] < xs[xs.length - 1]) {
                cuts[n++] = other.xs[i];
            }
        }
        Arrays.sort(cuts, 0, n);
        double[] nx = new double[n];
        double[] ny = new double[n];
        int m = 0;
        for (int i = 0; i + 1 < n; i++) {
            // Equal cuts are skipped so that no segment has zero width.
            if (cuts[i] == cuts[i + 1]) {
                continue;
            }
            // The halves are added rather than the sum halved, so ends near Double.MAX_VALUE do
            // not overflow.
            double mid = cuts[i] / 2 + cuts[i + 1] / 2;
            double level = levelAt(mid);
            // Outside the other profile's range this profile's own level is kept.
            if (other.covers(mid)) {
                double o = other.levelAt(mid);
                level = max ? Math.max(level, o) : Math.min(level, o);
            }
            nx[m] = cuts[i];
            ny[m++] = level;
        }
        nx[m] = xs[xs.length - 1];
        double[] rx = new double[m + 1];
        double[] ry = new double[m];
        System.arraycopy(nx, 0, rx, 0, m + 1);
        System.arraycopy(ny, 0, ry, 0, m);
        xs = rx;
        ys = ry;
    }

    private boolean covers(double x) {
        // The range is half open: the right end itself is not covered.
        return x >= xs[0] && x < xs[xs.length - 1];
    }

    private double levelAt(double x) {
        int i = 0;
        // At a break point the right segment's level applies. Beyond either end, the nearest
        // segment's level is used.
        while (i + 1 < ys.length && x >= xs[i + 1]) {
            i++;
        }
        return ys[i];
    }
}
