/*
 * Declares an empty class with no fields or methods.
 */
package edge.routing;

class Sentinel {}
