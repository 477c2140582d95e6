/*
 * bind installs a key listener that accepts only digits and spaces, then attaches the watcher.
 * afterTextChanged strips everything but digits, regroups them in fours, writes the result back
 * and moves the cursor. The formatting flag absorbs the nested call that its own replace triggers.
 */
package com.braleren.xhm.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits ("6222 0212 3456 7890"), keeping the cursor
 * after the same digit. Anything but digits is dropped.
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting = false;

    /**
     * Private, so every instance comes from bind, which also sets the key listener.
     */
    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789 "));
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Digits to the left of the cursor are counted rather than characters, because the spaces
        // move during regrouping.
        int cursor = editText.getSelectionEnd();
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder formatted = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the 5th, 9th, 13th digit and so on, so 12345 becomes "1234 5".
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
            // newCursor ends just after the last digit that was left of the cursor. With the
            // cursor after the 5th digit of "12345", newCursor is 6. With no digits before the
            // cursor it stays 0.
            if (i < digitsBeforeCursor) {
                newCursor = formatted.length();
            }
        }
        // Returning when the text is already formatted prevents an endless cycle, because every
        // replace fires afterTextChanged again.
        if (formatted.toString().equals(s.toString())) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // Clamped to the text length so setSelection stays in range.
        editText.setSelection(Math.min(newCursor, editText.length()));
    }
}
