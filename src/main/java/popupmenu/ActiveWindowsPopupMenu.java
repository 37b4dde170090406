/*
 * Builds a two-entry popup menu, Close followed by Open, when it is constructed. Only Close gets a
 * listener; that anonymous listener forwards each event to a private handler on the enclosing menu
 * instance.
 */
package popupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Here provides the menu for Active Windows
 * 
 *
 */
public class ActiveWindowsPopupMenu extends JPopupMenu {
  JMenuItem closeItem;
  JMenuItem openItem;

  public ActiveWindowsPopupMenu() { initialize(); }

  private void initialize() {
    this.closeItem = new JMenuItem("Close");
    this.closeItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) { ActiveWindowsPopupMenu.this.closeItemActionPerformed(evt); }
    });
    add(this.closeItem);
    this.openItem = new JMenuItem("Open");
    add(this.openItem);
  }

  /**
   * Returns at once when the event did not come from a JMenuItem; the check looks only at the
   * event it is given.
   */
  private void closeItemActionPerformed(ActionEvent evt) {
    if (!(evt.getSource() instanceof JMenuItem)) {
      return;
    }
  }
}
