/*
 * An immutable holder whose string form is exactly the wrapped text.
 */
package app.table;

final class LabelText
{
  private final String text;

  LabelText(String text)
  {
    this.text = text;
  }

  public String toString()
  {
    return text;
  }
}
