// Stand-in for the host's tracker of the components shown in a view.
package app.table;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Keeps a list of components.
 */
public class ComponentTracker {
    final ArrayList components = new ArrayList();

    public void addComponent(Component c) {
        components.add(c);
    }

    public void removeComponent(Component c) {
        components.remove(c);
    }
}
