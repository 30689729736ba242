package app.graphml.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.graph.DataMap;
import app.graph.Graph;
import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.ParseContext;
import app.util.Maps;

import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ValueTypeTest {

  @Test
  public void fromNameFindsUpperCaseNamesInTypeCodeOrder() {
    assertSame(ValueType.DOUBLE, ValueType.fromName("DOUBLE"));
    assertEquals(7, ValueType.values().size());
    assertTrue(ValueType.fromName("DOUBLE").compareTo(ValueType.INT) > 0);
    assertTrue(ValueType.COMPLEX.compareTo(ValueType.INT) < 0);
    assertEquals(0, ValueType.STRING.compareTo(ValueType.STRING));
  }

  @Test
  public void fromNameRejectsUnknownAndLowerCaseNames() {
    String[] names = {"int", "DATE"};
    for (int i = 0; i < names.length; i++) {
      try {
        ValueType.fromName(names[i]);
        fail(names[i]);
      } catch (IllegalArgumentException expected) {
      }
    }
  }

  @Test
  public void intValueParserStoresIntoAcceptorAndRejectsEmptyElement() throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element data = doc.createElement("data");
    data.appendChild(doc.createTextNode("42"));
    DataMap store = Maps.createDataMap(new HashMap());
    IntValueParser p = new IntValueParser();
    p.setDataAcceptor(store);
    ParseContext ctx = new ParseContext(new Graph());
    p.parse(ctx, "item", data);
    assertEquals(Integer.valueOf(42), store.get("item"));
    try {
      p.parse(ctx, "other", doc.createElement("data"));
      fail();
    } catch (GraphMLParseException expected) {
    }
  }

  @Test
  public void holderIsModifiedOnlyByUpdate() {
    Holder h = new Holder("a");
    assertFalse(h.isModified());
    h.update("a");
    assertTrue(h.isModified());
    assertEquals("a", h.getValue());
  }

  @Test
  public void codecRoundTripsBytes() {
    assertEquals("AQID", Codec.toStringValue(new byte[]{1, 2, 3}));
    assertArrayEquals(new byte[]{1, 2, 3}, Codec.toBytes("AQID"));
  }
}
