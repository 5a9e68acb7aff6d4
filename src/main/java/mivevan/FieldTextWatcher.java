package mivevan;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class FieldTextWatcher implements TextWatcher {
	public FieldTextWatcher(EditText editText, FieldFiller filler) { }
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	public void onTextChanged(CharSequence s, int start, int before, int count) { }
	public void afterTextChanged(Editable s) { }
}
