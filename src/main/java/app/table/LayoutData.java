package app.table;

/**
 * Data of the layout kind, held by a {@link ReferenceHolder}.
 */
class LayoutData {
}
