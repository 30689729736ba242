package app.table;

/**
 * Data of the cursor kind, held by a {@link ReferenceHolder}.
 */
class CursorData {
}
