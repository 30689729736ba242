package graphml.ports;

/** The key under which GraphMLContext registers a read service. */
interface L {
}
