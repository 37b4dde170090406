package common;

import java.awt.Toolkit;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Editable combo box that completes the typed text with the first matching item. When strict,
 * text that matches no item is refused.
 */
public class Java2sAutoComboBox extends JComboBox {

    private final List<String> items;
    private boolean strict = true;

    public Java2sAutoComboBox(List<String> items) {
        super(items.toArray());
        this.items = items;
        setEditable(true);
        JTextComponent editor = (JTextComponent) getEditor().getEditorComponent();
        editor.setDocument(new AutoDocument(editor));
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    // an equal item first, so setting an item never shows a longer one
    private String findMatch(String text) {
        for (String item : items) {
            if (text.equals(item)) {
                return item;
            }
        }
        for (String item : items) {
            if (item != null && item.regionMatches(true, 0, text, 0, text.length())) {
                return item;
            }
        }
        return null;
    }

    private class AutoDocument extends PlainDocument {

        private final JTextComponent editor;

        AutoDocument(JTextComponent editor) {
            this.editor = editor;
        }

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null || str.isEmpty()) {
                return;
            }
            String text = getText(0, getLength());
            String typed = text.substring(0, offs) + str + text.substring(offs);
            String match = findMatch(typed);
            if (match == null) {
                if (strict) {
                    Toolkit.getDefaultToolkit().beep();
                } else {
                    super.insertString(offs, str, a);
                }
                return;
            }
            // show the whole item and select the completed part, so typing on replaces it
            super.remove(0, getLength());
            super.insertString(0, match, a);
            editor.setCaretPosition(match.length());
            editor.moveCaretPosition(Math.min(offs + str.length(), match.length()));
        }
    }
}
