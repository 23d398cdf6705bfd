/*
 * Stand-in for the B4A runtime's keywords (Common), written from this app's calls.
 * NumberFormat writes '.' for decimals and ',' for grouping whatever the device's locale.
 */
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;

	public static class Colors {
		public static final int Black = android.graphics.Color.BLACK, White = android.graphics.Color.WHITE, Blue = android.graphics.Color.BLUE;
	}
	public static class Gravity {
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}
	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}
	public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
	}
	public static class DialogResponse {
		public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE, CANCEL = android.content.DialogInterface.BUTTON_NEUTRAL,
				NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;
	}
	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}
		public static String getDirDefaultExternal() {
			return BA.applicationContext.getExternalFilesDir(null).toString();
		}
		public static boolean getExternalWritable() {
			return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
		}
		public static boolean Exists(String dir, String fileName) {
			if (!dir.equals(getDirAssets()))
				return new java.io.File(dir, fileName).exists();
			try {
				BA.applicationContext.getAssets().open(fileName).close();
				return true;
			} catch (java.io.IOException e) {
				return false;
			}
		}
		public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws java.io.IOException {
			try (java.io.InputStream in = dirSource.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(fileSource)
					: new java.io.FileInputStream(new java.io.File(dirSource, fileSource));
					java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
				in.transferTo(out);
			}
		}
		public static void WriteList(String dir, String fileName, anywheresoftware.b4a.objects.collections.List list) throws java.io.IOException {
			java.util.ArrayList<String> lines = new java.util.ArrayList<String>();
			for (Object o : list.getObject())
				lines.add(String.valueOf(o));
			Files.write(Paths.get(dir, fileName), lines, StandardCharsets.UTF_8);
		}
		public static anywheresoftware.b4a.objects.collections.List ReadList(String dir, String fileName) throws java.io.IOException {
			anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
			list.setObject(new java.util.ArrayList<Object>(Files.readAllLines(Paths.get(dir, fileName), StandardCharsets.UTF_8)));
			return list;
		}
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		anywheresoftware.b4a.Msgbox.show(ba, message, title, "OK", "", "");
	}
	/**
	 * The icon argument is ignored in this stub, unlike B4A's Msgbox2, which shows the given
	 * bitmap as the dialog's icon.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, android.graphics.Bitmap icon, BA ba) {
		return anywheresoftware.b4a.Msgbox.show(ba, message, title, positive, cancel, negative);
	}
	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		android.widget.Toast.makeText(BA.applicationContext, message, longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
	}
	/** Starts the activity of a module's class. */
	public static void StartActivity(BA ba, Object activity) {
		android.content.Intent intent = new android.content.Intent(ba.context, (Class<?>) activity);
		if (ba.activity == null)
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(intent);
	}
	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		BA.callSubDelayed(component, sub, argument);
	}
	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}
	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		java.text.DecimalFormat f = new java.text.DecimalFormat("", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setGroupingSize(3);
		return f.format(number);
	}
	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	public static boolean Not(boolean value) {
		return !value;
	}
	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}
	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}
	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		list.setObject(new java.util.ArrayList<Object>(java.util.Arrays.asList(array)));
		return list;
	}
	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}
	/** A percentage of the activity's width. */
	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}
}
