package app.graphml.parse;

/**
 * Holds a value and records whether it has been updated.
 */
public class Holder {

  private Object value;
  /**
   * Once set to true this flag never resets; the class offers no way to clear it.
   */
  private boolean modified;

  /**
   * Creates an empty holder
   */
  public Holder() {
  }

  /**
   * Creates a holder with the given value
   */
  public Holder(Object value) {
    // Goes through setValue, so a holder built with an initial value reports not modified.
    setValue(value);
  }

  /**
   * Returns this holder's current content
   */
  public Object getValue() {
    return value;
  }

  /**
   * Stores the given content in this holder and marks it as modified
   */
  public void update(Object value) {
    // Marks the holder even when the new value equals the old one.
    setValue(value);
    if(!isModified()) {
      modified = true;
    }
  }
  
  /**
   * Stores the given value without marking this holder as modified
   * @param value the value to store
   */
  private void setValue(Object value) {
    this.value = value;
  }
  
  /**
   * Returns whether {@link #update(Object)} has been called on this holder.
   */
  public boolean isModified() {
    return modified;
  }
}
