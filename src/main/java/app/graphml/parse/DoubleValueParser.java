/*
 * Reads the text of a GraphML data element as a double and stores it through the data acceptor;
 * storeValue expects the Double that parseValue produces.
 */
package app.graphml.parse;

import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.ParseContext;
import app.graphml.parse.input.ValueParser;
import app.table.HashNode;

import org.w3c.dom.Node;

/**
 * Parser for numerical double values
 */
public class DoubleValueParser extends ValueParser

{
	private static final long serialId = HashNode.create(-4992219653725873362L, 8903473195974749436L, null).advance(208311480660546L);

	@Override
	protected Object parseValue(ParseContext context, Node node) throws GraphMLParseException 
	{
		node.normalize();
	    final Node child = node.getFirstChild();
	    // An empty element, or one whose first child is an element or a comment, is rejected with
	    // a parse exception.
	    if (child == null || child.getNodeType() != Node.TEXT_NODE) 
	    {
	      throw new GraphMLParseException("Invalid child content for value type double");
	    }
	    // Double.valueOf trims surrounding whitespace; unparsable text such as "abc" raises
	    // NumberFormatException, not GraphMLParseException.
	    return Double.valueOf(child.getNodeValue());
	}

	@Override
	protected void storeValue(ParseContext context, Object identity, Object value) 
	{
		getDataAcceptor().set(identity, ((Double) value).doubleValue());
	}

}
