/*
 * An ImageIcon loaded from a URL or a file name that also carries a name string, which getName
 * returns unchanged.
 */
package graphml.ports;

import java.net.URL;

import javax.swing.ImageIcon;

class NamedIcon extends ImageIcon {

      String name;
      
      public NamedIcon(final URL location, final String name) {
        super(location);
        this.name = name;
      }
      
      
      public NamedIcon(final String filename, final String name) {
        super(filename);
        this.name = name;
      }

      public String getName() {
        return this.name;
      }
    }
