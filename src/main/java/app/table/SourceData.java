package app.table;

/**
 * Data of the source kind, held by a {@link ReferenceHolder}.
 */
class SourceData {
}
