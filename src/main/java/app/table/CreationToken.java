package app.table;

/**
 * Marker handed to the package-private constructors of the registries.
 */
final class CreationToken {
}
