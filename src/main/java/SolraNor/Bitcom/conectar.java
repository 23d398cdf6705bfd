/*
 * Declares the empty public class conectar, with no fields or methods.
 */
package SolraNor.Bitcom;

public class conectar {
}
