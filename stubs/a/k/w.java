// Stands in for the outside library's data provider.
package a.k;

public interface w extends app.graph.DataProvider {
}
