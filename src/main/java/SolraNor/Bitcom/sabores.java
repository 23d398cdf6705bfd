/*
 * Declares the empty public class sabores, with no fields or methods.
 */
package SolraNor.Bitcom;

public class sabores {
}
