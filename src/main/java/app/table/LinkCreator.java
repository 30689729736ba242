package app.table;

/**
 * Creates the visuals of the links a neighbourhood view adds, through its settings.
 */
public class LinkCreator {
    private final NeighborhoodSettings settings;

    public LinkCreator(NeighborhoodSettings settings) {
        this.settings = settings;
    }

    public RouteEngine createLink(app.graph.Vertex source, app.graph.Vertex target) {
        // The visual comes from the settings, not from the static default below.
        return settings.createLink(source, target);
    }

    /**
     * Returns the default link visual.
     */
    public static RouteEngine create(app.graph.Vertex source, app.graph.Vertex target) {
        // Ignores source and target; every call returns a new engine built from zeros.
        return new RouteEngine(0, 0, 0, 0);
    }
}
