/*
 * Text field that keeps one MyIntFilter on its document. The constructor installs it, and the
 * field listens to its own focus events. Each time it gains focus, it selects all text and puts
 * the filter back if the document now has none or a different one.
 */
package com.galdenix.koreksihppruislag.MySwing;

import com.borland.dbswing.JdbTextField;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.AbstractDocument;
import javax.swing.text.DefaultCaret;

public class BTextFilterInteger extends JdbTextField implements FocusListener {

    /**
     * One filter instance, reused by the constructor and by every re-install on focus.
     */
    MyIntFilter intFilter = new MyIntFilter();

    public BTextFilterInteger() {
        // The field starts with no text.
        setText(null);

        setPreferredSize(new Dimension(140, 19));

        this.initListener();

        ((AbstractDocument) this.getDocument()).setDocumentFilter(intFilter);

        // TextCaret passes moveDot straight to DefaultCaret.
        setCaret(new TextCaret());
    }

    @Override
    public void focusGained(FocusEvent e) {
        AbstractDocument absDoc = (AbstractDocument) this.getDocument();
        selectAll();
        // re-install the integer filter if it was removed or replaced
        if (absDoc.getDocumentFilter() == null
                || (absDoc.getDocumentFilter() != null && !(absDoc.getDocumentFilter() instanceof MyIntFilter))) {
            absDoc.setDocumentFilter(intFilter);
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    private void initListener() {
        this.addFocusListener(this);
    }

    class TextCaret extends DefaultCaret {

        @Override
        public void moveDot(int dot) {
            super.moveDot(dot);

        }
    }

}
