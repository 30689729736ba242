/*
 * Temporarily overrides the engine's enabled flag: begin saves the flag and sets the given value
 * (false by default), and end restores it and runs the updater.
 */
package app.table;

final class FlagRestorer implements Restorable
{
  private final RouteEngine engine;
  private final boolean value;
  private boolean saved;

  FlagRestorer(RouteEngine engine)
  {
    this(engine, false);
  }

  FlagRestorer(RouteEngine engine, boolean flag)
  {
    this.engine = engine;
    value = flag;
  }

  public void begin()
  {
    saved = engine.isEnabled();
    engine.setEnabled(value);
  }

  public void end()
  {
    engine.setEnabled(saved);
    engine.getContext().getUpdater().update(engine.getContext());
  }
}
