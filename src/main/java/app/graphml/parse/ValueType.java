/*
 * Fixed set of seven GraphML value types, each with a name and an integer code. Building each
 * constant registers it in a name map that backs values and fromName, and compareTo orders the
 * types by their codes.
 */
package app.graphml.parse;

import app.table.HashNode;
import app.util.DoubleComparer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration for all basic GraphML value types.
 */
public final class ValueType implements Comparable 
{
private static final long serialId = HashNode.create(7833289610537521284L, -7914310306636347485L, null).advance(171812373199840L);

  /**
   * Must be declared before the constants, because static fields initialize in textual order and
   * each constructor puts into this map; declared later, it would still be null and the
   * constructors would throw NullPointerException.
   */
  private static final Map byName = new HashMap();
	
  public static final ValueType INT = new ValueType("INT", 1);

  public static final ValueType LONG = new ValueType("LONG", 2);
  
  public static final ValueType FLOAT = new ValueType("FLOAT", 3);
  
  public static final ValueType DOUBLE = new ValueType("DOUBLE", 4);
  
  public static final ValueType STRING = new ValueType("STRING", 5);
  
  public static final ValueType BOOLEAN = new ValueType("BOOLEAN", 6);

  /**
   * COMPLEX has code 0, the lowest, though it is declared last.
   */
  public static final ValueType COMPLEX = new ValueType("COMPLEX", 0);

  private final String name;

  private final int typeCode;
  
  private ValueType(final String name, final int typeCode)
  {
    this.typeCode = typeCode;
    this.name = name;
    byName.put(name, this);
  }
 
  public String toString() {
      return name;
  }

  /**
   * Returns the map's view, so iteration follows HashMap order, not declaration or code order.
   */
  public static Collection values() {
    return byName.values();
  }
  
  public String getName() {
	    return name;
	}
  
  public int compareTo(final Object object) {
    // Passing an object that is not a ValueType raises ClassCastException.
    return DoubleComparer.compare(typeCode, ((ValueType) object).typeCode);
  }



  /**
   * Returns the value type with the given name.
   * @param name the name of the enumeration value
   * @return the matching value type
   */
  public static ValueType fromName(final String name)
  {
    if(name == null)
    {
      throw new NullPointerException("String value must not be null");
    }
    // Names match exactly and case-sensitively: fromName("DOUBLE") returns DOUBLE, while "double"
    // or "TEXT" ends in IllegalArgumentException.
    if(byName.containsKey(name))
    {
      return (ValueType) byName.get(name);
    }
    else
    {
      throw new IllegalArgumentException(new StringBuffer()
              .append("Unknown String value ")
              .append(name)
              .append(" for enumeration")
              .toString());
    }
  }
}
