/*
 * Stand-in for the B4A runtime's Msgbox: a modal AlertDialog. The main thread's messages keep
 * running until the dialog is closed, so the caller reads the answer on its next line.
 */
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog visible;

	public static void dismiss(boolean onPause) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
		}
	}
	/** Returns the DialogInterface.BUTTON_* pressed, BUTTON_NEUTRAL (B4A's CANCEL) when closed otherwise. */
	public static int show(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative) {
		final int[] answer = {DialogInterface.BUTTON_NEUTRAL};
		final boolean[] closed = {false};
		DialogInterface.OnClickListener click = (d, which) -> answer[0] = which;
		android.content.Context context = ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
		AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		AlertDialog dialog = b.create();
		dialog.setOnDismissListener(d -> closed[0] = true);
		visible = dialog;
		dialog.show();
		try {
			Method next = android.os.MessageQueue.class.getDeclaredMethod("next");
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			next.setAccessible(true);
			recycle.setAccessible(true);
			while (!closed[0]) {
				Message m = (Message) next.invoke(android.os.Looper.myQueue());
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
				recycle.invoke(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			if (visible == dialog)
				visible = null;
		}
		return answer[0];
	}
}
