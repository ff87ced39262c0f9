/*
 * Drives the serial registration form through static state: three EditText references and the text
 * last read from them. bindSerialFields must run first on the inflated view, because
 * readSerialFields, restoreSerialFields, hideKeyboard and submitRegistration all go through
 * serialFields. submitRegistration reads the fields and builds the full serial. It checks the
 * serial with sldRegistration and, on success, passes it to SerialCheckActivity; otherwise it
 * shows an error. The private constructor prevents instances.
 */
package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evrivo.engine.sldRegistration;
import com.evrivo.guard.ui.SerialCheckActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WindowRegister {
	private WindowRegister() {
	}

	/**
	 * Cached by the first getSerialPrefix call, so the resources are not read again while the
	 * process lives.
	 */
	private static String serialPrefix;
	/**
	 * Text last read from the three fields. These are null until the first read or clear, and
	 * restoreSerialFields skips null parts.
	 */
	private static String serialPart1, serialPart2, serialPart3;
	static EditText serialFields[] = new EditText[3];

	// "A1" followed by the configured serial prefix, or the dictionary type if none is set
	public static String getSerialPrefix(Context context) {
		// For example, a serial_prefix of "02AD" gives "A102AD".
		if (serialPrefix == null) {
			final String prefixString = context.getString(R.string.serial_prefix);
			final String type = prefixString.compareTo("") == 0 ? context.getString(R.string.dictionary_type) : prefixString;
			serialPrefix = "A1"+type;
		}

		return serialPrefix;
	}

	public static void clearSerialParts() {
		// Empty strings rather than null, so a following restoreSerialFields blanks all three
		// fields.
		serialPart1 = serialPart2 = serialPart3 = "";
	}

	public static void bindSerialFields(View view, final Context context) {
		// setup views
		serialFields[0] = (EditText) view.findViewById(R.id.RegistrationEditField1);
		// The focus chain runs from field 1 to 2 to 3; the last field has no next field.
		serialFields[0].setNextFocusDownId(R.id.RegistrationEditField2);

		serialFields[1] = (EditText) view.findViewById(R.id.RegistrationEditField2);
		serialFields[1].setNextFocusDownId(R.id.RegistrationEditField3);

		serialFields[2] = (EditText) view.findViewById(R.id.RegistrationEditField3);

		// Only the first two fields get text watchers; the third has none.
		serialFields[0].addTextChangedListener(new SerialField1Watcher());
		serialFields[1].addTextChangedListener(new SerialField2Watcher());

		new KeyboardManager(context);
		// setup on-screen keyboard: NEXT on the first fields, DONE on the last, numeric input
		for (int i = 0; i < serialFields.length; i++) {
			final EditText t = serialFields[i];
			// The EditorInfo constants and setters are looked up by reflection, and any failure is
			// swallowed. A field whose lookup fails keeps its layout's IME options and input type.
			try {
				final boolean isLast = (i == 2);
				final Class<?> EditorInfoClass = Class.forName("android.view.inputmethod.EditorInfo");
				final Field RequestedImeOptionsField = isLast ? EditorInfoClass.getField("IME_ACTION_DONE") : EditorInfoClass.getField("IME_ACTION_NEXT");
				final Field RequestedInputTypeField = EditorInfoClass.getField("TYPE_CLASS_NUMBER");
				// getInt(null) reads a static constant, so no instance is needed.
				final int RequestedImeOptions = RequestedImeOptionsField.getInt(null);
				final int RequestedInputType = RequestedInputTypeField.getInt(null);
				final Method setImeOptionsMethod = t.getClass().getMethod("setImeOptions", int.class);
				final Method setInputTypeMethod = t.getClass().getMethod("setInputType", int.class);
				setImeOptionsMethod.invoke(t, RequestedImeOptions);
				setInputTypeMethod.invoke(t, RequestedInputType);
			} catch (Exception ignored) {
			}
		}
	}

	public static void submitRegistration(DialogUtils dialogUtils) {
		Activity activity = dialogUtils.getActivity();
		final Launcher l = ((EvriVoApplication) activity.getApplication()).getLauncher(activity);

		// Reads the fields first, so the serial is built from their current text.
		readSerialFields();
		// For example, prefix "A102AD" and parts "11", "22", "33" give "A102AD-11-22-33".
		final String serial = getSerialPrefix(activity) + "-" + serialPart1 + "-" + serialPart2 + "-" + serialPart3;
		final sldRegistration reg = new sldRegistration();
		// Continues only when the serial is accepted and is not a bundle serial. Anything else
		// ends in showError.
		if (reg.registerSerialNumber(serial, "A1") && !reg.isBundle()) {
			final int dictId = l.getDictionary().id;
			// Starts as the current dictionary's id. For a bundled dictionary it becomes the base
			// dictionary's id, so the serial may match either one.
			int bundleDictId = dictId;
			final boolean isBundled = l.getDictionary().isBundled();
			if (isBundled) {
				bundleDictId = l.getDictionary().getBaseDictionary().id;
			}
			final int baseDictId = reg.getBaseDictID();
			final boolean isNotTheSame = (dictId != baseDictId) && (bundleDictId != baseDictId);
			// type is 1 only when the serial's base id matches neither id. For example, dictId 7,
			// bundleDictId 7 and baseDictId 9 give 1; any match gives 0.
			final int type = isNotTheSame ? 1 : 0;

			// Hide IME before starting the serial check
			hideKeyboard(activity);

			final Intent startSerialCheck = new Intent(activity, SerialCheckActivity.class);
            startSerialCheck.putExtra("sn", serial);
            startSerialCheck.putExtra("type",type);
            // The result comes back to this activity under request code 100.
            activity.startActivityForResult(startSerialCheck,100);            
		} else {
			dialogUtils.showError();
		}
	}

    /**
     * Call only after bindSerialFields; otherwise the field references are null.
     */
    public static void restoreSerialFields() {
		if (serialPart1  != null) serialFields[0].setText(serialPart1);
		if (serialPart2  != null) serialFields[1].setText(serialPart2);
		if (serialPart3  != null) serialFields[2].setText(serialPart3);
	}


	
	/**
	 * Hides the soft keyboard through each field's window token, so bindSerialFields must have
	 * run.
	 */
	private static void hideKeyboard(Context context) {
		final InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		for (int i = 0; i < serialFields.length; i++) {
			inputManager.hideSoftInputFromWindow(
					serialFields[i].getWindowToken(), 0);
		}
	}

	public static void readSerialFields() {
		// An unbound field throws NullPointerException, which is swallowed. Parts read before the
		// failure are updated, and the rest keep their old values.
		try {
			serialPart1 = serialFields[0].getText().toString();
			serialPart2 = serialFields[1].getText().toString();
			serialPart3 = serialFields[2].getText().toString();
		} catch (NullPointerException ignored) {

		}
	}
}
