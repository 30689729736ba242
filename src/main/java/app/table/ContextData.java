package app.table;

/**
 * Data of the context kind, held by a {@link ReferenceHolder}.
 */
class ContextData {
}
