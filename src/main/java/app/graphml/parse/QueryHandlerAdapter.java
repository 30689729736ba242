package app.graphml.parse;

import app.graphml.parse.input.QueryHandler;

/**
 * The query handler that a data mapper hands to the reader.
 */
interface QueryHandlerAdapter extends QueryHandler {
}
