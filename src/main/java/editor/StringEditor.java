package editor;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Edits a String cell; the text is stored trimmed.
 */
public class StringEditor extends DefaultCellEditor {

    public StringEditor() {
        super(new JTextField());
    }

    @Override
    public Object getCellEditorValue() {
        return super.getCellEditorValue().toString().trim();
    }

}
