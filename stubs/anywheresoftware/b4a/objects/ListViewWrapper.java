/*
 * Stand-in for the B4A runtime's ListViewWrapper: a list of one- or two-line rows, each with a
 * value handed to "event_itemclick(position, value)". Rows copy the look of the layouts' labels.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper {
	private SimpleListView list() {
		return (SimpleListView) view;
	}
	@Override
	public void innerInitialize(final BA ba, final String event) {
		super.innerInitialize(ba, event);
		list().setOnItemClickListener((parent, v, position, id) -> ba.raiseEvent(view, event + "_itemclick", position, list().items.get(position)[2]));
	}
	public void Clear() {
		list().items.clear();
		list().adapter.notifyDataSetChanged();
	}
	public void AddSingleLine2(String text, Object value) {
		list().items.add(new Object[] {text, null, value});
		list().adapter.notifyDataSetChanged();
	}
	public void AddTwoLines2(String text1, String text2, Object value) {
		list().items.add(new Object[] {text1, text2, value});
		list().adapter.notifyDataSetChanged();
	}
	public int getSize() {
		return list().items.size();
	}
	public SingleLineLayout getSingleLineLayout() {
		return list().singleLine;
	}
	public TwoLinesLayout getTwoLinesLayout() {
		return list().twoLines;
	}

	public static class SingleLineLayout {
		public final LabelWrapper Label = new LabelWrapper();
		int itemHeight;

		SingleLineLayout(Context context, int height) {
			Label.setObject(new TextView(context));
			Label.setLeft(0);
			itemHeight = Common.DipToCurrent(height);
		}
		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}
	public static class TwoLinesLayout extends SingleLineLayout {
		public final LabelWrapper SecondLabel = new LabelWrapper();

		TwoLinesLayout(Context context) {
			super(context, 60);
			SecondLabel.setObject(new TextView(context));
			SecondLabel.setLeft(0);
		}
	}
	public static class SimpleListView extends android.widget.ListView {
		final ArrayList<Object[]> items = new ArrayList<Object[]>();
		final SingleLineLayout singleLine;
		final TwoLinesLayout twoLines;
		final android.widget.BaseAdapter adapter = new android.widget.BaseAdapter() {
			public int getCount() {
				return items.size();
			}
			public Object getItem(int position) {
				return items.get(position)[2];
			}
			public long getItemId(int position) {
				return position;
			}
			public View getView(int position, View convertView, ViewGroup parent) {
				Object[] item = items.get(position);
				SingleLineLayout look = item[1] == null ? singleLine : twoLines;
				LinearLayout row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.VERTICAL);
				row.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, look.itemHeight));
				row.addView(copy(look.Label, item[0]));
				if (item[1] != null)
					row.addView(copy(twoLines.SecondLabel, item[1]));
				return row;
			}
		};

		public SimpleListView(Context context, android.util.AttributeSet attrs) {
			super(context, attrs);
			singleLine = new SingleLineLayout(context, 50);
			twoLines = new TwoLinesLayout(context);
			setAdapter(adapter);
		}
		private static TextView copy(LabelWrapper look, Object text) {
			TextView from = (TextView) look.getObject(), to = new TextView(from.getContext());
			to.setText(String.valueOf(text));
			to.setTextColor(from.getTextColors());
			to.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
			to.setTypeface(from.getTypeface());
			to.setGravity(from.getGravity());
			if (from.getBackground() != null)
				to.setBackground(from.getBackground().getConstantState().newDrawable());
			to.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) from.getLayoutParams()));
			return to;
		}
	}
}
