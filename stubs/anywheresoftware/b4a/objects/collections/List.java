/*
 * Stand-in for the B4A runtime's List.
 */
package anywheresoftware.b4a.objects.collections;

public class List {
	private java.util.List<Object> list;

	public void Initialize() {
		list = new java.util.ArrayList<Object>();
	}
	public void setObject(java.util.List<Object> list) {
		this.list = list;
	}
	public java.util.List<Object> getObject() {
		return list;
	}
	public void Add(Object item) {
		list.add(item);
	}
	public Object Get(int index) {
		return list.get(index);
	}
	public int getSize() {
		return list.size();
	}
}
