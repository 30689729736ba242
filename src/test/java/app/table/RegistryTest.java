/*
 * Tests registries that store named configurations as maps from part class to implementation, and
 * apply them to realizers or edge visuals only when something has changed. It also checks that
 * PathCalculator and BendHandler parts are required when registering, and how the default bend
 * handler inserts and picks bends.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class RegistryTest {
    @Test
    public void appliesNodeVisualConfigOnce() {
        RealizerRegistry reg = new RealizerRegistry(new CreationToken());
        final StringBuffer log = new StringBuffer();
        Map parts = reg.createConfigMap();
        // The fR part writes "changed " to the log when the configuration reaches it, which makes
        // the order of calls visible in the log.
        parts.put(fR.class, new fR() {
            public void configurationChanged(ConfigurableRealizer r) {
                log.append("changed ");
            }
        });
        reg.registerConfig("x", parts);
        ConfigurableRealizer r = new ConfigurableRealizer() {
            public void reconfigure() {
                log.append("reconfigured ");
            }
        };
        // The first apply calls the fR part and then reconfigure, and leaves r marked invalid.
        reg.applyConfig(r, "x");
        assertEquals("changed reconfigured ", log.toString());
        assertFalse(r.valid);
        // Once r is marked valid, applying the same name again leaves both the log and the flag
        // unchanged.
        r.valid = true;
        reg.applyConfig(r, "x");
        assertEquals("changed reconfigured ", log.toString());
        assertTrue(r.valid);
        assertEquals(Collections.singleton("x"), reg.getConfigNames());
        try {
            // A name that was never registered throws IllegalArgumentException.
            reg.applyConfig(r, "y");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void appliesEdgeVisualConfigOnce() {
        SettingsRegistry reg = new SettingsRegistry(new CreationToken());
        Map parts = reg.createHandlerMap();
        // A new handler map comes filled with a DefaultPathCalculator, and, as the later check on
        // the settings shows, with a DefaultBendHandler.
        assertTrue(parts.get(PathCalculator.class) instanceof DefaultPathCalculator);
        final int[] told = {0};
        parts.put(c7.class, new c7() {
            public void settingsChanged(ContextHelper context) {
                told[0]++;
            }
        });
        reg.register("poly", parts);
        ContextHelper edge = new ContextHelper(0, 0, 100, 0);
        reg.applyTo(edge, "poly");
        // Applying "poly" twice notifies the c7 part only once and raises edge.changes only once.
        reg.applyTo(edge, "poly");
        assertEquals(1, told[0]);
        assertEquals(1, edge.changes);
        assertTrue(ContextHelper.getSettings(edge).bendHandler instanceof DefaultBendHandler);
        assertEquals(Collections.singleton("poly"), reg.getNames());
    }

    @Test
    public void needsPathCalculatorAndBendHandler() {
        SettingsRegistry reg = new SettingsRegistry(new CreationToken());
        Map parts = reg.createHandlerMap();
        // Each required part is removed in turn. Registration fails with a message naming the
        // missing part, and nothing is registered.
        parts.remove(PathCalculator.class);
        try {
            reg.register("a", parts);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Need PathCalculator instance!", expected.getMessage());
        }
        parts = reg.createHandlerMap();
        parts.remove(BendHandler.class);
        try {
            reg.register("b", parts);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Need BendHandler instance!", expected.getMessage());
        }
        assertTrue(reg.getNames().isEmpty());
    }

    @Test
    public void insertsAndPicksBends() {
        GraphModel edge = new GraphModel(0, 0, 100, 0);
        DefaultBendHandler h = new DefaultBendHandler();
        // The resulting list order shows where each bend lands: with a null anchor first is
        // inserted, with anchor first and flag 1 last goes after it, and with anchor last and flag
        // 0 mid goes before last. Each insertion adds one change.
        DiagramNode first = h.createNode(edge, edge.bends, 30, 30, null, 1);
        DiagramNode last = h.createNode(edge, edge.bends, 60, 30, first, 1);
        DiagramNode mid = h.createNode(edge, edge.bends, 45, 30, last, 0);
        assertEquals(Arrays.asList(new Object[] {first, mid, last}), edge.bends);
        assertEquals(3, edge.changes);
        // No bend lies at (80,15), so picking there creates a new bend appended at index 3.
        // Picking at (60,30) returns the existing last bend, and changes only goes from 3 to 4.
        DiagramNode picked = h.pickNode(edge, edge.bends, 80, 15);
        assertSame(picked, edge.bends.get(3));
        assertSame(last, h.pickNode(edge, edge.bends, 60, 30));
        assertEquals(4, edge.changes);
    }
}
