/*
 * Reads the text of a GraphML data element as a float and stores it through the data acceptor;
 * storeValue expects the Float that parseValue produces.
 */
package app.graphml.parse;

import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.ParseContext;
import app.graphml.parse.input.ValueParser;
import app.table.HashNode;

import org.w3c.dom.Node;

/**
 *  Parser for floating point values
 */
public class FloatValueParser extends ValueParser
{
	private static final long serialId = HashNode.create(7557673066786475819L, 5431338233053289096L, null).advance(65239210457047L);
	
	@Override
	protected Object parseValue(ParseContext context, Node node) throws GraphMLParseException 
	{
		node.normalize();
	    final Node child = node.getFirstChild();
	    // An empty element, or one whose first child is not a text node, is rejected with a parse
	    // exception.
	    if (child == null || child.getNodeType() != Node.TEXT_NODE) 
	    {
	      throw new GraphMLParseException("Invalid child content for value type float");
	    }
	    // Float.valueOf trims surrounding whitespace; unparsable text such as "1,5" raises
	    // NumberFormatException, not GraphMLParseException.
	    return Float.valueOf(child.getNodeValue());
	}

	@Override
	protected void storeValue(ParseContext context, Object identity, Object value) 
	{
		getDataAcceptor().set(identity, ((Float) value).floatValue());
	}

}
