/*
 * Declares the empty public class osobre, with no fields or methods.
 */
package SolraNor.Bitcom;

public class osobre {
}
