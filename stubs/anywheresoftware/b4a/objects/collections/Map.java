/*
 * Stand-in for the B4A runtime's Map: an ordered map.
 */
package anywheresoftware.b4a.objects.collections;

public class Map {
	public static class MyMap extends java.util.LinkedHashMap<Object, Object> {
	}
	private MyMap map;

	public void Initialize() {
		map = new MyMap();
	}
	public void setObject(MyMap map) {
		this.map = map;
	}
	public MyMap getObject() {
		return map;
	}
	public void Put(Object key, Object value) {
		map.put(key, value);
	}
	public Object Get(Object key) {
		return map.get(key);
	}
	public Object GetKeyAt(int index) {
		return new java.util.ArrayList<Object>(map.keySet()).get(index);
	}
}
