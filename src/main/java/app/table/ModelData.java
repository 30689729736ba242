package app.table;

/**
 * Data of the model kind, held by a {@link ReferenceHolder}.
 */
class ModelData {
}
