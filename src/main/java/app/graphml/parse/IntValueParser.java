/*
 * Reads the text of a GraphML data element as an int and stores it through the data acceptor;
 * storeValue expects the Integer that parseValue produces.
 */
package app.graphml.parse;

import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.ParseContext;
import app.graphml.parse.input.ValueParser;
import app.table.HashNode;

import org.w3c.dom.Node;

/**
 * Parser for numerical integer values
 */
public class IntValueParser extends ValueParser
{
	private static final long serialId = HashNode.create(-1539464111859733681L, -3598258280724373286L, null).advance(268690425278739L);

	@Override
	protected Object parseValue(ParseContext context, Node node) throws GraphMLParseException 
	{
		node.normalize();
	    final Node child = node.getFirstChild();
	    // An empty element, or one whose first child is not a text node, is rejected with a parse
	    // exception.
	    if (child == null || child.getNodeType() != Node.TEXT_NODE) 
	    {
	      throw new GraphMLParseException("Invalid child content for value type int");
	    }
	    // Integer.valueOf does not trim, so " 5" fails, and "2147483648" overflows int; both raise
	    // NumberFormatException.
	    return Integer.valueOf(child.getNodeValue());
	    
	}

	@Override
	protected void storeValue(ParseContext context, Object identity, Object value) 
	{
		getDataAcceptor().set(identity, ((Integer) value).intValue());
	}

}
