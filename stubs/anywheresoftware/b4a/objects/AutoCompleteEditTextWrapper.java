/*
 * Stand-in for the B4A runtime's AutoCompleteEditTextWrapper: an edit field that offers words.
 */
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import anywheresoftware.b4a.BA;

public class AutoCompleteEditTextWrapper extends EditTextWrapper {
	public void SetItems(BA ba, anywheresoftware.b4a.objects.collections.List items) {
		((AutoCompleteTextView) view).setAdapter(new ArrayAdapter<Object>(view.getContext(), android.R.layout.simple_dropdown_item_1line, items.getObject()));
	}
}
