/*
 * Declares the empty public class ajuda, with no fields or methods.
 */
package SolraNor.Bitcom;

public class ajuda {
}
