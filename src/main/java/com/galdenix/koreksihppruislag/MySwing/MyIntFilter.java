/*
 * Sends an insert through replace, so one digit check guards both kinds of edit.
 */
package com.galdenix.koreksihppruislag.MySwing;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Lets only digits into the document; any other text is refused with a beep.
 */
public class MyIntFilter extends DocumentFilter {

    @Override
    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
            throws BadLocationException {
        // An insert is a replace of zero characters at offset, so it gets exactly the same check.
        replace(fb, offset, 0, string, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
            throws BadLocationException {
        // Null text (a pure removal) and empty text pass, because allMatch on no characters is
        // true; "12a" is refused whole, not cut to "12".
        if (text == null || text.chars().allMatch(Character::isDigit)) {
            super.replace(fb, offset, length, text, attrs);
        } else {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
