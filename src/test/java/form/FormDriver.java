/*
 * Runs tests against the real main window. main builds and shows one MainMDI on first use with
 * ADMIN logged in, open clicks a menu item and returns the desktop's selected frame, and find,
 * button and field locate widgets. UI calls go through onEdt, which runs them on the event thread
 * with invokeAndWait and rethrows failures as RuntimeException. click and pick start background
 * threads that poll Window.getWindows for option panes and lookup dialogs, because a modal dialog
 * keeps the event-thread call from returning while it is open. Messages of the answered dialogs
 * collect in a shared list until takeMessages drains it.
 */
package form;

import common.LoginInfo;
import common.Variables;
import entity.User;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import lookup.LookupDialog;

import net.sf.jasperreports.view.JasperViewer;

/**
 * Drives the program's windows in tests: logs ADMIN in, opens forms from the main window's
 * menus, clicks, types, and answers the message dialogs that a click opens.
 */
public class FormDriver {

    /**
     * Shared by every test run in the same JVM.
     */
    private static MainMDI mainMDI;
    /** Messages of the dialogs answered since the last call of takeMessages. */
    private static final List<String> messages = new ArrayList<>();

    /**
     * synchronized so concurrent first calls build one window, and the build runs on the event
     * thread where Swing components belong.
     */
    public static synchronized MainMDI main() {
        if (mainMDI == null) {
            mainMDI = onEdt(() -> {
                MainMDI m = new MainMDI();
                LoginInfo.setUser(Variables.getEntityManager().find(User.class, "ADMIN"));
                m.setVisible(true);
                return m;
            });
        }
        return mainMDI;
    }

    /** Opens a form through its menu entry and returns it. */
    public static <T extends BaseForm> T open(String menuTitle) {
        MainMDI m = main();
        return onEdt(() -> {
            JMenuBar bar = m.getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                JMenu menu = bar.getMenu(i);
                for (int j = 0; j < menu.getItemCount(); j++) {
                    JMenuItem item = menu.getItem(j);
                    // item != null skips separators, which getItem reports as null; only items one
                    // level inside each top menu are searched.
                    if (item != null && item.getText().equals(menuTitle)) {
                        item.doClick();
                        // The clicked item is expected to add and select a frame on the
                        // JDesktopPane that is the content pane's first child; the cast to T is
                        // unchecked, so a wrong type shows as ClassCastException where the result
                        // is assigned.
                        return (T) ((JDesktopPane) m.getContentPane().getComponent(0)).getSelectedFrame();
                    }
                }
            }
            throw new IllegalArgumentException("No menu entry " + menuTitle);
        });
    }

    /**
     * Depth-first search by component name that returns the first match in child order, or null.
     */
    public static <T extends Component> T find(Container root, String name) {
        for (Component c : root.getComponents()) {
            if (name.equals(c.getName())) {
                return (T) c;
            }
            if (c instanceof Container) {
                T found = find((Container) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static AbstractButton button(Container root, String text) {
        for (Component c : root.getComponents()) {
            // A button matches on its shown text or its component name, so tests may pass either
            // "Add" or "addButton".
            if (c instanceof AbstractButton && (text.equals(((AbstractButton) c).getText()) || text.equals(c.getName()))) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into a text field and commits it to its binding as Enter does. */
    public static void type(Container root, String fieldName, String text) {
        onEdt(() -> {
            JTextField field = find(root, fieldName);
            field.setText(text);
            // A formatted field keeps its old value until commitEdit parses the text; text its
            // formatter rejects throws ParseException, which onEdt rethrows.
            if (field instanceof JFormattedTextField) {
                ((JFormattedTextField) field).commitEdit();
            }
            // Fires the field's action listeners as pressing Enter would.
            field.postActionEvent();
            return null;
        });
    }

    /**
     * Clicks the button with this text or component name. Each dialog the click opens is answered
     * with the option at answerIndex (0 is Yes or OK) and its message kept for takeMessages.
     */
    public static void click(Container root, String text, int answerIndex) {
        // The answerer has to be running before the click, since doClick on a button that opens a
        // modal dialog does not return until that dialog closes.
        AbstractButton b = onEdt(() -> button(root, text));
        if (b == null) {
            throw new IllegalArgumentException("No button " + text);
        }
        // Polls every 100 ms and keeps answering until it is interrupted, so a click that opens
        // several dialogs in turn gets each one answered.
        Thread answerer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane pane = findPane(((JDialog) w).getContentPane());
                        if (pane != null) {
                            synchronized (messages) {
                                messages.add(String.valueOf(pane.getMessage()));
                            }
                            Object[] options = pane.getOptions();
                            SwingUtilities.invokeLater(() -> {
                                // With no custom options the pane's value is the Integer index, as
                                // the standard buttons report it, so answerIndex 1 on a Yes/No
                                // dialog answers No; with custom options the value is the option
                                // at that index.
                                pane.setValue(options == null ? (Object) answerIndex : options[answerIndex]);
                                w.dispose();
                            });
                        }
                    }
                }
            }
        });
        answerer.start();
        try {
            // Blocks until the click's handling, any dialogs included, has finished; the finally
            // stops the answerer even when the click throws.
            run(b::doClick);
        } finally {
            answerer.interrupt();
        }
    }

    public static void click(Container root, String text) {
        click(root, text, 0);
    }

    /** A private field, for the widgets a form leaves unnamed. */
    public static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only in the owner's own class, not its superclasses, and a
            // missing name comes out as RuntimeException.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Closes the report viewers that are showing and returns how many there were. */
    public static int closeReportViewers() {
        // Only viewers still showing are disposed and counted, so viewers closed earlier do not
        // count.
        return onEdt(() -> {
            int count = 0;
            for (Window w : Window.getWindows()) {
                if (w instanceof JasperViewer && w.isShowing()) {
                    w.dispose();
                    count++;
                }
            }
            return count;
        });
    }

    /**
     * Waits for the next lookup dialog, selects its rows that show this text in some column and
     * presses Enter, as a user picking them would.
     */
    public static void pick(String text) {
        // Runs off the event thread and returns at once, so it is called before the click that
        // opens the lookup; after 100 tries of 100 ms, about 10 seconds, it gives up without an
        // error.
        new Thread(() -> {
            for (int tries = 0; tries < 100; tries++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof LookupDialog && w.isShowing()) {
                        JTable table = find(w, "table");
                        SwingUtilities.invokeLater(() -> {
                            table.clearSelection();
                            for (int r = 0; r < table.getRowCount(); r++) {
                                for (int c = 0; c < table.getColumnCount(); c++) {
                                    // Each row with any cell whose text equals the given text
                                    // exactly is added to the selection, so several rows can be
                                    // picked.
                                    if (text.equals(String.valueOf(table.getValueAt(r, c)))) {
                                        table.addRowSelectionInterval(r, r);
                                    }
                                }
                            }
                            // A KEY_PRESSED Enter sent straight to the table reaches its key
                            // listeners and bindings as a real key press would.
                            table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
                        });
                        // Only the first showing LookupDialog is handled.
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
    }

    /**
     * Copies and clears under the list's lock, so the answerer thread cannot add a message between
     * the copy and the clear.
     */
    public static List<String> takeMessages() {
        synchronized (messages) {
            List<String> taken = new ArrayList<>(messages);
            messages.clear();
            return taken;
        }
    }

    private static JOptionPane findPane(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JOptionPane) {
                return (JOptionPane) k;
            }
            if (k instanceof Container) {
                JOptionPane p = findPane((Container) k);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    public static void run(Runnable r) {
        onEdt(() -> {
            r.run();
            return null;
        });
    }

    /**
     * Blocks the caller until the callable has run; it must not be called from the event thread
     * itself, where invokeAndWait throws an Error.
     */
    public static <T> T onEdt(Callable<T> c) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // A callable's exception is caught inside the event-thread task and rethrown
                    // on the caller's thread wrapped in RuntimeException.
                    result.set(c.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (failure.get() != null) {
            throw new RuntimeException(failure.get());
        }
        return result.get();
    }
}
