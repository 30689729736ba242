/*
 * Reads the text of a GraphML data element as a long and returns it as a boxed Long; only
 * parseValue is overridden here.
 */
package app.graphml.parse;

import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.ParseContext;
import app.graphml.parse.input.ValueParser;
import app.table.HashNode;

import org.w3c.dom.Node;

/**
 * Parser for values of type long
 */
public class LongValueParser extends ValueParser
{
	private static final long serialId = HashNode.create(8375543089712189891L, -4341243926605138680L, null).advance(111439179106830L);
	
	@Override
	protected Object parseValue(ParseContext context, Node node) throws GraphMLParseException 
	{
		node.normalize();
	    final Node child = node.getFirstChild();
	    if (child == null || child.getNodeType() != Node.TEXT_NODE) 
	    {
	      throw new GraphMLParseException("Invalid child content for value type long");
	    }
	    // Long.valueOf does not trim whitespace; text such as "1.5", or a value beyond
	    // Long.MAX_VALUE, raises NumberFormatException.
	    return Long.valueOf(child.getNodeValue());
	}

}
