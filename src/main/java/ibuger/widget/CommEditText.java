/*
 * Edits its text at the current selection: insertText replaces the selection with a string, and
 * backspace deletes the selection or the character before the cursor.
 */
package ibuger.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

/**
 * 可在光标处插入文字和删除一个字符的输入框
 */
public class CommEditText extends EditText {

    public CommEditText(Context context) {
        super(context);
    }

    /**
     * Deletes the selection, or else the character before the cursor.
     */
    public void backspace() {
        Editable text = getText();
        // A negative position, as when there is no selection, is treated as 0.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        if (start != end) {
            // The ends are put in order because a selection dragged backwards has start after end.
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }

    public void insertText(String value) {
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        // With no selection both ends equal the cursor, so the value is inserted without replacing
        // anything.
        getText().replace(Math.min(start, end), Math.max(start, end), value);
    }
}
