// Stand-in for the host view's highlight layer.
package app.table;

import java.util.ArrayList;

/**
 * The drawables shown over the diagram views.
 */
public class Highlighter {
    static final ArrayList shown = new ArrayList();

    public static void add(Drawable d) {
        shown.add(d);
    }

    public static void remove(Drawable d) {
        shown.remove(d);
    }
}
