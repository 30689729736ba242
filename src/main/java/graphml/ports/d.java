package graphml.ports;

/** The key under which GraphMLContext registers a write service. */
interface d {
}
