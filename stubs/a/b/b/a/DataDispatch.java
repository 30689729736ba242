// Stands in for the outside library's hand-over of data elements to a data handler.
package a.b.b.a;

import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.InputQuery;
import app.graphml.parse.input.ParseContext;
import app.graphml.parse.input.QueryHandler;
import app.graphml.parse.input.ValueParser;

import org.w3c.dom.Node;

/** Adds itself as the parser of every key the handler accepts and hands it each data element. */
public final class DataDispatch extends ValueParser implements QueryHandler {

	private final p handler;

	private final i context;

	public DataDispatch(p handler, i context) {
		this.handler = handler;
		this.context = context;
	}

	public void handle(InputQuery query) {
		if (handler.a(query.getKeyDefinition())) {
			query.addParser(this);
		}
	}

	public void parse(ParseContext c, Object identity, Node data) throws GraphMLParseException {
		context.current = identity;
		handler.a(context, data);
	}

	protected Object parseValue(ParseContext c, Node data) {
		return data;
	}
}
