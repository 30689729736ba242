// Stands in for the outside library's GraphML object writer.
package a.b.b.b;

/** Writes the subject of an event when it can, and then marks the event handled. */
public interface H {
	void a(s event) throws b_2;
}
