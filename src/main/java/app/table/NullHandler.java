package app.table;

import app.util.Handler;

/**
 * A handler that handles nothing.
 */
class NullHandler implements Handler {
}
