/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package SolraNor.Bitcom;

public class testesaboresii {
}
