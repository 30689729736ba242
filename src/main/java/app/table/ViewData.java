package app.table;

/**
 * Data of the view kind, held by a {@link ReferenceHolder}.
 */
class ViewData {
}
