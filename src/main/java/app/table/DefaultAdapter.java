/*
 * Empty subclass that inherits all of Adapter's behaviour unchanged.
 */
package app.table;

public class DefaultAdapter extends Adapter {

}
