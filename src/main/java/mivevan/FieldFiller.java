/*
 * Declares a one-method callback that receives an EditText together with a String.
 */
package mivevan;

import android.widget.EditText;

public interface FieldFiller {
    void fillField(EditText editText, String s);
}
