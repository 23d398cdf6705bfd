/*
 * Stand-in for the B4A runtime's JSONParser, on Android's org.json: objects become Map.MyMap,
 * arrays java.util.List; whole numbers come back as Integer (or Long), others as Double.
 */
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}
	@SuppressWarnings("unchecked")
	public List NextArray() throws JSONException {
		List list = new List();
		list.setObject((java.util.List<Object>) convert(new JSONArray(text)));
		return list;
	}
	public Map NextObject() throws JSONException {
		Map map = new Map();
		map.setObject((Map.MyMap) convert(new JSONObject(text)));
		return map;
	}
	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			Map.MyMap map = new Map.MyMap();
			for (java.util.Iterator<String> keys = ((JSONObject) o).keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, convert(((JSONObject) o).get(key)));
			}
			return map;
		}
		if (o instanceof JSONArray) {
			java.util.ArrayList<Object> list = new java.util.ArrayList<Object>();
			for (int i = 0; i < ((JSONArray) o).length(); i++)
				list.add(convert(((JSONArray) o).get(i)));
			return list;
		}
		return o == JSONObject.NULL ? null : o;
	}
}
