package app.table;

/**
 * A drawable that highlights a part of the diagram.
 */
abstract class Segment implements Drawable {
}
