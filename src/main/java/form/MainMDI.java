/*
 * Builds the main window. It creates one EntityManager for persistence unit "PU", publishes it
 * through Variables, and then lays out a desktop and three form menus. main runs on the Swing
 * event thread: it constructs the window, calls login, and shows the window only if login
 * succeeds, otherwise it exits. Each menu item keeps a Supplier, so a form is constructed only
 * when its item is chosen. openForm then titles the form, adds it to the desktop and selects it.
 */
package form;

import common.LoginInfo;
import common.Variables;
import control.DesktopPaneWithImage;
import entity.User;
import form.master.CustomerMaster;
import form.master.CustomeritemMaster;
import form.master.ItemMaster;
import form.master.MidaccountMaster;
import form.master.SubaccountMaster;
import form.master.SubsidiaryMaster;
import form.master.SubsidiarytypeMaster;
import form.master.SupplierMaster;
import form.report.DailyZincReport;
import form.report.Payments;
import form.report.Purchases;
import form.report.ReceivingReport;
import form.transaction.BillingApproveEntry;
import form.transaction.BudgetEntry;
import form.transaction.CheckVoucherEntry;
import form.transaction.CollectionReceiptEntry;
import form.transaction.JournalVoucherEntry;
import form.transaction.LandedCostEntry;
import form.transaction.MaterialUsedEntry;
import form.transaction.MemoEntry;
import form.transaction.MoltenZincEntry;
import form.transaction.MonthlyCostingEntry;
import form.transaction.ProductionEntry;
import form.transaction.VoucherEntry;
import form.transaction.WithdrawalEntry2OLD03082023;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Main window: logs the user in, then opens every form into its desktop.
 */
public class MainMDI extends javax.swing.JFrame {

    /**
     * The single EntityManager used for the login lookup and handed to Variables.
     */
    private final EntityManager entityManager;

    public MainMDI() {
        // The factory is not kept; "PU" must name a persistence unit in the JPA configuration, or
        // this throws before any window appears.
        entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Published before the menus exist, so any form constructed later can reach it through
        // Variables.
        Variables.setEntityManager(entityManager);
        initComponents();
    }

    /**
     * Asks for the user code and password until they match an active row of the user table.
     * Returns false when the user gives up.
     */
    public boolean login() {
        JTextField userCodeField = new JTextField(15);
        JPasswordField passwordField = new JPasswordField(15);
        JPanel loginPanel = new JPanel(new GridLayout(2, 2, 5, 5));
        loginPanel.add(new JLabel("User Code"));
        loginPanel.add(userCodeField);
        loginPanel.add(new JLabel("Password"));
        loginPanel.add(passwordField);
        // The same panel is reused, so the typed code and password stay between attempts. Cancel
        // or closing the dialog leaves the loop and returns false.
        while (JOptionPane.showConfirmDialog(null, loginPanel, "Login", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // The code is trimmed and looked up by primary key: " u01 " finds "u01". The password
            // is compared untrimmed.
            User user = entityManager.find(User.class, userCodeField.getText().trim());
            // The user must exist, have status 'A' and match the password exactly. An unknown code
            // and a wrong password both get the same message.
            if (user != null && user.getStatus() == 'A'
                    && new String(passwordField.getPassword()).equals(user.getPassword())) {
                // The logged-in user is kept in LoginInfo, which the rights checks read.
                LoginInfo.setUser(user);
                // Appends the user's toString text to the window title.
                setTitle(getTitle() + " - " + user);
                return true;
            }
            JOptionPane.showMessageDialog(null, "Invalid user code or password.");
        }
        return false;
    }

    /**
     * Opens a form in the desktop. The title also becomes the form's baseTitle, which the rights
     * names are built from.
     */
    protected void openForm(Supplier<BaseForm> formSupplier, String title) {
        // Any exception from constructing, adding or selecting the form, including a vetoed
        // selection, is printed and shown. The main window stays open.
        try {
            BaseForm form = formSupplier.get();
            // BaseForm.setTitle also stores the title as baseTitle, which prefixes rights names
            // and becomes the module of History rows.
            form.setTitle(title);
            form.setClosable(true);
            desktopPane.add(form);
            // Showing the frame fires its opened event, where BaseForm applies the NORMAL state.
            // Selection comes after the frame is in the desktop and visible.
            form.setVisible(true);
            form.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Unable to open " + title + ": " + e.getMessage());
        }
    }

    /**
     * Each click calls the supplier again, so every click opens a new form instance, and several
     * copies of one form can be open at once.
     */
    private void addMenuItem(JMenu menu, String title, Supplier<BaseForm> formSupplier) {
        JMenuItem menuItem = new JMenuItem(title);
        menuItem.addActionListener(evt -> openForm(formSupplier, title));
        menu.add(menuItem);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // The desktop background is an image the size of the screen at startup, filled with one
        // solid colour.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        BufferedImage background = new BufferedImage(screenSize.width, screenSize.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = background.createGraphics();
        graphics.setColor(new Color(0x3A6EA5));
        graphics.fillRect(0, 0, screenSize.width, screenSize.height);
        // Releases the drawing context once the fill is done.
        graphics.dispose();
        desktopPane = new DesktopPaneWithImage(background);
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        exitMenuItem = new JMenuItem();
        masterMenu = new JMenu();
        transactionMenu = new JMenu();
        reportMenu = new JMenu();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Galvanizing ERP");

        fileMenu.setText("File");
        exitMenuItem.setText("Exit");
        // Exit ends the program at once, without closing the open forms first.
        exitMenuItem.addActionListener(evt -> System.exit(0));
        fileMenu.add(exitMenuItem);
        menuBar.add(fileMenu);

        masterMenu.setText("Master");
        addMenuItem(masterMenu, "Customer", CustomerMaster::new);
        // One form class serves two items; the FormFunction passed in selects customer or branch
        // behaviour.
        addMenuItem(masterMenu, "Customer Item", () -> new CustomeritemMaster(CustomeritemMaster.FormFunction.Customer));
        addMenuItem(masterMenu, "Branch Item", () -> new CustomeritemMaster(CustomeritemMaster.FormFunction.Branch));
        addMenuItem(masterMenu, "Item", ItemMaster::new);
        addMenuItem(masterMenu, "Mid Account", MidaccountMaster::new);
        addMenuItem(masterMenu, "Sub Account", SubaccountMaster::new);
        addMenuItem(masterMenu, "Subsidiary", SubsidiaryMaster::new);
        addMenuItem(masterMenu, "Subsidiary Type", SubsidiarytypeMaster::new);
        addMenuItem(masterMenu, "Supplier", SupplierMaster::new);
        menuBar.add(masterMenu);

        transactionMenu.setText("Transaction");
        addMenuItem(transactionMenu, "Billing Approve", BillingApproveEntry::new);
        addMenuItem(transactionMenu, "Budget", () -> new BudgetEntry(BudgetEntry.FormFunction.BDG));
        // CheckVoucherEntry serves three menu items, told apart only by FormFunction AP, CV and
        // JV.
        addMenuItem(transactionMenu, "Accounts Payable Voucher", () -> new CheckVoucherEntry(CheckVoucherEntry.FormFunction.AP));
        addMenuItem(transactionMenu, "Check Voucher", () -> new CheckVoucherEntry(CheckVoucherEntry.FormFunction.CV));
        addMenuItem(transactionMenu, "Journal Entry", () -> new CheckVoucherEntry(CheckVoucherEntry.FormFunction.JV));
        addMenuItem(transactionMenu, "Collection Receipt", () -> new CollectionReceiptEntry(CollectionReceiptEntry.FormFunction.CR));
        addMenuItem(transactionMenu, "Journal Voucher", () -> new JournalVoucherEntry(JournalVoucherEntry.FormFunction.PV));
        addMenuItem(transactionMenu, "Landed Cost", LandedCostEntry::new);
        addMenuItem(transactionMenu, "Material Used", () -> new MaterialUsedEntry(MaterialUsedEntry.FormFunction.ZD));
        addMenuItem(transactionMenu, "Memo", MemoEntry::new);
        addMenuItem(transactionMenu, "Molten Zinc", MoltenZincEntry::new);
        addMenuItem(transactionMenu, "Monthly Costing", MonthlyCostingEntry::new);
        addMenuItem(transactionMenu, "Production", ProductionEntry::new);
        addMenuItem(transactionMenu, "Voucher", () -> new VoucherEntry(VoucherEntry.FormFunction.CV));
        // The same form class backs Withdrawal and Delivery Receipt, told apart by the
        // FormFunction passed in.
        addMenuItem(transactionMenu, "Withdrawal", () -> new WithdrawalEntry2OLD03082023(WithdrawalEntry2OLD03082023.FormFunction.WITHDRAWAL));
        addMenuItem(transactionMenu, "Delivery Receipt", () -> new WithdrawalEntry2OLD03082023(WithdrawalEntry2OLD03082023.FormFunction.DR));
        menuBar.add(transactionMenu);

        reportMenu.setText("Report");
        addMenuItem(reportMenu, "Daily Zinc", DailyZincReport::new);
        addMenuItem(reportMenu, "Payments", Payments::new);
        addMenuItem(reportMenu, "Purchases", Purchases::new);
        addMenuItem(reportMenu, "Receiving", ReceivingReport::new);
        menuBar.add(reportMenu);

        setJMenuBar(menuBar);
        getContentPane().add(desktopPane, BorderLayout.CENTER);

        // The fixed size and centring set the restored size. The window then opens maximized.
        setSize(1280, 800);
        setLocationRelativeTo(null);
        setExtendedState(MAXIMIZED_BOTH);
    }// </editor-fold>

    public static void main(String args[]) {
        // Construction, login and showing all run on the event thread, and the modal login dialog
        // appears before the main window is visible.
        SwingUtilities.invokeLater(() -> {
            MainMDI mainMDI = new MainMDI();
            if (mainMDI.login()) {
                mainMDI.setVisible(true);
            } else {
                // Cancelling login ends the program, because the hidden frame would otherwise keep
                // it running.
                System.exit(0);
            }
        });
    }

    private DesktopPaneWithImage desktopPane;
    private JMenu fileMenu;
    private JMenuItem exitMenuItem;
    private JMenuBar menuBar;
    private JMenu masterMenu;
    private JMenu transactionMenu;
    private JMenu reportMenu;
}
