package app.graphml.parse;

import app.graphml.parse.input.DomNodes;
import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.ParseContext;
import app.graphml.parse.input.ValueParser;

import org.w3c.dom.Node;

/**
 * Parser that derives its value from the DOM node itself
 */
public class NodeValueParser extends ValueParser
{

	@Override
	protected Object parseValue(ParseContext context, Node node) throws GraphMLParseException 
	{
		// Takes the whole node, so child elements and mixed content are accepted here, unlike in
		// the primitive parsers.
		return DomNodes.toValue(node);
	}

}
