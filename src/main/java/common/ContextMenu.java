/*
 * Popup menu holding one Copy item, kept in the field anItem.
 */
package common;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ContextMenu extends JPopupMenu {

    JMenuItem anItem;

    public ContextMenu() {
        anItem = new JMenuItem("Copy");
        add(anItem);
    }
    
}
