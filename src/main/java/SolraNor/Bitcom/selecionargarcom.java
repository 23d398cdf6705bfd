/*
 * Declares the empty public class selecionargarcom, with no fields or methods.
 */
package SolraNor.Bitcom;

public class selecionargarcom {
}
