/*
 * Forwards every edit of one EditText to a FieldFiller. onTextChanged passes the field and its
 * whole new text, so the filler sees each intermediate value while the user types. The before and
 * after hooks do nothing.
 */
package mivevan;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Hands each text change of the field to the filler.
 */
public class FieldTextWatcher implements TextWatcher {
	private final EditText editText;
	private final FieldFiller filler;

	public FieldTextWatcher(EditText editText, FieldFiller filler) {
		this.editText = editText;
		this.filler = filler;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		filler.fillField(editText, s.toString());
	}

	public void afterTextChanged(Editable s) { }
}
