package graphml.ports;

final class ReversedPathHint extends a8 {

		  /**
		   * Whether the hint has not been written yet. 
		   */
		  private boolean pending = true;

		  /**
		   * Creates a new reversed path hint instance.
		   * @param writer The writer to use.
		   */
		  ReversedPathHint(a.b.b.b.A writer) {
			  super(writer);
		  }

		  // Writes the hint attribute only on the first call.
		  void a_4(String name, String uri, String value) {
		    // The attribute is written once per instance, whatever is passed; name, uri and value
		    // are not used.
		    if(pending) {
		      pending = false;
		      a_3.c("reversedPathRendering", "true");
		    }
		  }
}
