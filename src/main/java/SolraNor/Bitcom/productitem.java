/*
 * Plain data holder for one order item. _initialize only stores the BA reference and leaves every
 * field at its default.
 */
package SolraNor.Bitcom;

import anywheresoftware.b4a.BA;

/**
 * One item of a table's order: the product, its quantity, price and observations.
 */
public class productitem {
public BA ba;
public int _id = 0;
public String _description = "";
public String _observations = "";
public float _quantity = 0f;
public int _tableitemid = 0;
public float _price = 0f;
public String _temsabores = "";
public String _saborselecionados = "";
public String _paralevar = "";
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
return "";
}
}
