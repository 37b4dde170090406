/*
 * Shows one toggle button per active customer that has a short name, and tracks which customers
 * the user has picked. initialize must run before any button exists; it fills a grid and attaches
 * one shared listener to every button. That listener either locks onto a single customer that has
 * a status-N withdrawal summary or builds a multi-selection, and getTables and getCustomerCode
 * read the result. The EntityManager constructor also starts a cycle that recolours the buttons
 * about once a second.
 */
package panel;

import control.VToggleButton;

import entity.Customer;
import entity.Withdrawalsummary;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class CustomersPanel extends JPanel {

    /**
     * Buttons picked while their customer has no status-N summary; getTables joins their labels,
     * and the list is emptied when a status-N customer is chosen.
     */
    private List<VToggleButton> activeButtonList = new ArrayList<VToggleButton>();
    private final ActionListener actionListener = new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
            VToggleButton button = (VToggleButton) e.getSource();
            if (button.isSelected()) {
                button.setBackground(new Color(150, 150, 220));
                // Runs on the entityManager field opened in initComponents, not on the constructor
                // argument.
                Query active = entityManager.createQuery("SELECT w FROM Withdrawalsummary w WHERE w.status = 'N' AND w.customerCode = :customer");
                active.setParameter("customer", button.getEntityContainer().getCustomer());
                // A status-N summary makes this customer the sole choice: its customer becomes
                // primaryKey, its code string becomes customerCode, and earlier multi-selected
                // buttons turn grey and are deselected. The clicked button is not added to
                // activeButtonList.
                if (!active.getResultList().isEmpty()) {
                    setCustomerCode(((Withdrawalsummary) active.getResultList().get(0)).getCustomerCode());
                    customerCode = ((Withdrawalsummary) active.getResultList().get(0)).getCustomerCode().getCustomerCode();
                    if (activeButtonList.size() > 0) {
                        for (VToggleButton btn : activeButtonList) {
                            btn.setBackground(new Color(240, 240, 240));
                            btn.setSelected(false);
                        }
                        activeButtonList.removeAll(activeButtonList);
                    }
                } else {
                    // Without a status-N summary the button joins the multi-selection, and
                    // primaryKey follows the latest pick.
                    customerCode = null;
                    activeButtonList.add(button);
                    setCustomerCode(button.getEntityContainer().getCustomer());
                }
            } else {
                button.setBackground(new Color(240, 240, 240));
                if (activeButtonList.contains(button)) {
                    activeButtonList.remove(button);
                } else if (button.getEntityContainer().getCustomer().equals(primaryKey)) {
                    // The sole selection of a customer with a status-N summary is cleared.
                    customerCode = null;
                    setCustomerCode(null);
                }
            }
        }
    };
    /**
     * Currently chosen customer, read through getCustomerCode and cleared by initialize.
     */
    private Customer primaryKey;
    /**
     * Code string of a sole status-N choice; when non-null it takes precedence in getTables.
     */
    private String customerCode = null;
    /**
     * Daemon timer, so the refresh cycle does not keep the JVM alive.
     */
    Timer timer = new Timer(true);
    /**
     * A/F summary query whose parameter loadColors rebinds for each button; the no-argument
     * constructor leaves it null and never starts loop.
     */
    Query query;
    private List<VToggleButton> buttonList = new ArrayList<VToggleButton>();
    private EntityManager entityManager;

    public CustomersPanel() {
        initComponents();
    }

    public CustomersPanel(EntityManager entityManager) {
        initComponents();
        query = entityManager
                .createQuery("SELECT w FROM Withdrawalsummary w WHERE w.status IN ('A','F') AND w.customerCode = :customer ");
        loop();
    }

    public Customer getCustomerCode() {
        return primaryKey;
    }

    public void setCustomerCode(Customer customer) {
        primaryKey = customer;
    }

    /**
     * Joins the active labels with ", " and drops the last two characters: labels T1 and T2 build
     * "T1, T2, " and return "T1, T2". With no active buttons and no customerCode the end index is
     * -2, so substring throws StringIndexOutOfBoundsException.
     */
    public String getTables() {
        if (customerCode != null) {
            return customerCode;
        }
        StringBuilder sb = new StringBuilder();
        for (VToggleButton button : activeButtonList) {
            sb.append(button.getText()).append(", ");
        }
        return sb.toString().substring(0, sb.toString().length() - 2);
    }

    /**
     * Recolouring runs on the event dispatch thread. Then the timer thread waits 1000 ms and calls
     * loop again, which posts back to that thread, so the cycle repeats with no stop.
     */
    private void loop() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                loadColors();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        loop();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Selected buttons get blue over either colour, so a refresh keeps the selection visible.
     * Buttons without a customer keep their colour.
     */
    private void loadColors() {
        for (Component component : getComponents()) {
            if (component instanceof VToggleButton) {
                VToggleButton btn = (VToggleButton) component;
                if (btn.getEntityContainer().getCustomer() != null) {
                    query.setParameter("customer", btn.getEntityContainer().getCustomer());
                    if (!query.getResultList().isEmpty()) {
                        btn.setBackground(new Color(255, 255, 120));
                        if (btn.isSelected()) {
                            btn.setBackground(new Color(150, 150, 220));
                        }
                    } else {
                        btn.setBackground(new Color(240, 240, 240));
                        if (btn.isSelected()) {
                            btn.setBackground(new Color(150, 150, 220));
                        }
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // At design time entityManager stays null; at run time a new factory and manager are
        // opened for the named unit.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * With 12 rows fixed, GridLayout derives the column count and ignores the 2: for example, 30
     * customers give ceil(30/12) = 3 columns.
     */
    public void initialize() {
        removeAll();
        activeButtonList.removeAll(activeButtonList);
        customerCode = null;
        primaryKey = null;
        Query tablesQuery = entityManager.createQuery("SELECT c FROM Customer c WHERE c.shortName IS NOT NULL AND c.status = 'A' ORDER BY c.shortName ");
        List<Customer> customerList = tablesQuery.getResultList();
        GridLayout layout = new GridLayout(12, 2, 1, 1);
        setLayout(layout);
        for (Customer customer : customerList) {
            VToggleButton button = new VToggleButton();
            button.setPreferredSize(new Dimension(80, 30));
            button.getEntityContainer().setCustomer(customer);
            button.addActionListener(actionListener);
            button.setText(customer.getShortName());
            add(button);
            button.setVisible(true);
            buttonList.add(button);
        }
        updateUI();
    }
}
