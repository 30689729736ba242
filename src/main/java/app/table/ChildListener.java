/*
 * Keeps a ComponentTracker in step with a container's children: each child added to a listened
 * container goes to addComponent, and each removed child goes to removeComponent.
 */
package app.table;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

final class ChildListener implements ContainerListener
{
  private final ComponentTracker tracker;

  ChildListener(ComponentTracker tracker)
  {
    this.tracker = tracker;
  }

  public void componentRemoved(ContainerEvent event)
  {
    Component component = event.getChild();
    tracker.removeComponent(component);
  }

  public void componentAdded(ContainerEvent event)
  {
    Component component = event.getChild();
    tracker.addComponent(component);
  }
}
