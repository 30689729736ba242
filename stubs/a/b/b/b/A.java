// Stands in for the outside library's XML writer.
package a.b.b.b;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/** Writes elements and attributes to a StAX stream. */
public class A {

	private final XMLStreamWriter out;

	public A(XMLStreamWriter out) {
		this.out = out;
	}

	/** Starts an element with the given local name, namespace and prefix. */
	public void a(String name, String uri, String prefix) throws b_2 {
		try {
			out.writeStartElement(prefix, name, uri);
			out.writeNamespace(prefix, uri);
		} catch (XMLStreamException e) {
			throw new b_2(e.getMessage(), e);
		}
	}

	/** Writes an attribute of the element just started. */
	public void c(String name, String value) {
		try {
			out.writeAttribute(name, value);
		} catch (XMLStreamException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/** Ends the element last started. */
	public void d() throws b_2 {
		try {
			out.writeEndElement();
		} catch (XMLStreamException e) {
			throw new b_2(e.getMessage(), e);
		}
	}
}
