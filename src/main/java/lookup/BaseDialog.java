/*
 * A JDialog base that hides itself when Escape is pressed and holds a default font and row height
 * for subclasses to use.
 */
package lookup;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class BaseDialog extends JDialog {
    
    Action close =  new AbstractAction() {
        public void actionPerformed(ActionEvent actionEvent) {
           BaseDialog.this.setVisible(false);
        }
    };
    
    public BaseDialog(Frame frame, boolean modal)
    {
        super(frame, modal);
        
        // Binding on the root pane with WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child
        // has focus. The close action only hides the dialog and does not dispose it, so it can be
        // shown again.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");        
        getRootPane().getActionMap().put("close", close);
    }
    
        
    protected Font systemFont = new Font("Dialog",Font.PLAIN, 15);
    protected int rowHeight = 20;
    
}
