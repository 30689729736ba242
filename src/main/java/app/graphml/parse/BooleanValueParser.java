/*
 * Reads the text of a GraphML data element as a boolean and stores it through the parser's data
 * acceptor under the given identity.
 */
package app.graphml.parse;

import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.ParseContext;
import app.graphml.parse.input.ValueParser;
import app.table.HashNode;

import org.w3c.dom.Node;

/**
 * Parser for boolean values
 */
public class BooleanValueParser extends ValueParser
{
	private final static long serialId = HashNode.create(-8529541207128159476L, 8669480890034469393L, null).advance(18312648388683L);

	@Override
	protected Object parseValue(ParseContext context, Node node) throws GraphMLParseException 
	{
		// Adjacent text nodes are merged first, so the first child holds the whole text rather
		// than a fragment.
		node.normalize();
	    final Node child = node.getFirstChild();
	    if (child == null || child.getNodeType() != Node.TEXT_NODE) 
	    {
	      throw new GraphMLParseException("Invalid child content for value type bool");
	    }
	    // Boolean.valueOf yields true only for "true" in any letter case, so text such as "yes" or
	    // " true" becomes false instead of failing.
	    return Boolean.valueOf(child.getNodeValue());
	}

	@Override
	protected void storeValue(ParseContext context, Object identity, Object value) 
	{
		getDataAcceptor().set(identity, ((Boolean) value).booleanValue());
	}

}
