package app.layout.seriesparallel;

/**
 * Marks an edge whose center labels are not placed at its source.
 */
class EdgeInfo {
    private final boolean marked;

    /**
     * The mark is fixed once made. Changing it needs a new info.
     */
    EdgeInfo(boolean marked) {
        this.marked = marked;
    }

    public boolean isMarked() {
        return marked;
    }
}
