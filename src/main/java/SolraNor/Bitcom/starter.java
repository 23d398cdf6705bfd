/*
 * Declares the empty public class starter, with no fields or methods.
 */
package SolraNor.Bitcom;

public class starter {
}
