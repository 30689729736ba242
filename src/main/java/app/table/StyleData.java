package app.table;

/**
 * Data of the style kind, held by a {@link ReferenceHolder}.
 */
class StyleData {
}
