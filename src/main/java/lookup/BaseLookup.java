/*
 * Shows a chosen record as read-only text beside a button. Clicking the button opens the list
 * dialog for the configured lookup type, loads the picked row through JPA and stores it as the
 * current entity. The button has two modes, set through setEnabled: Select opens the list, and
 * View shows the current entity in a detail panel inside a modal BaseDialog. On the first click
 * the lookup walks up its parent containers to find its form, panel and main window, and takes the
 * form's entity manager if none was set. A changed selection fires an "entity" property change and
 * clicks a hidden button, which lets other code react to it.
 */
package lookup;

import entity.BaseEntity;

import form.BaseForm;
import form.MainMDI;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.LockTimeoutException;
import javax.persistence.PessimisticLockException;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import panel.BankPanel;
import panel.BasePanel;
import panel.CustomerPanel;
import panel.EmployeePanel;
import panel.HeadAccountPanel;
import panel.ItemPanel;
import panel.ItemgroupPanel;
import panel.LandedCostPanel;
import panel.SeriesPanel;
import panel.ShipperPanel;
import panel.SubaccountPanel;
import panel.SubsidiaryPanel;
import panel.SubsidiarytypePanel;
import panel.SupplierPanel;
import panel.TermsPanel;
import panel.UnitofmeasurePanel;
import panel.UserPanel;
import panel.UsergroupPanel;
import panel.ZincLevelPanel;

public class BaseLookup extends JPanel {
    
    /**
     * Every constant has a case in the Select switch of selectButtonActionPerformed, and a
     * constant added here needs a matching case there. Only some constants also have a View panel.
     */
    public enum LookupType {Account, Bank, Branchitem, Customer, Employee, Item, Itemgroup, Product, Purchasing, Purchasingsummary,
                             PurchasingsummaryForLandedCost, Receiving, Receivingsummary, Series, Shipper, Supplier, Terms, Unitofmeasure, User, Usergroup, Withdrawal,
                             Withdrawalsummary, Landedcost, Zinclevel, Headaccount, Subaccount, Subsidiary, Subsidiarytype, Voucher, Loanledger, Department, Midaccount,
                             Fixedasset, SupplierCustomer};
    LookupType lookupType;
    
    /**
     * The current selection. Its toString() is what the text field shows.
     */
    Object entity;
    /**
     * The value that the most recent setEntity call replaced. After a pick it is compared with
     * entity to decide whether the hidden button fires.
     */
    Object prevEntity;
    
    /**
     * When true, a picked record is read with a PESSIMISTIC_READ lock. When false it is read with
     * a plain find followed by merge and refresh.
     */
    boolean lockEntity = false;
    /**
     * baseForm, basePanel and mainMDI are filled on the first click by walking up the parent
     * containers. While baseForm stays null, that walk runs again on every click.
     */
    BaseForm baseForm = null;
    BasePanel basePanel = null;
    MainMDI mainMDI = null;
    EntityManager entityManager;
    /**
     * A raw SQL fragment handed unchanged to most list dialogs, which append it to their WHERE
     * clause. The Branchitem and Product dialogs are built without it.
     */
    String filter = null;
    /**
     * This button is never added to the layout. Callers get it through getButton and attach
     * listeners, and it is clicked in code after a new, non-null entity is picked.
     */
    JButton button = new JButton();
    
    public boolean isLockEntity()
    {
        return this.lockEntity;
    }
    
    public void setLockEntity(boolean lockEntity)
    {
        this.lockEntity = lockEntity;
    }
    
    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public LookupType getLookupType() {
        return lookupType;
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }
    
    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * Instead of disabling the component, this switches the button's label and action command
     * between Select and View. selectButtonActionPerformed picks its branch by comparing the
     * action command to exactly those strings.
     */
    public void setEnabled(boolean enabled)
    {
        if(enabled)
        {
            selectButton.setText("Select");
            selectButton.setActionCommand("Select");
        }
        else
        {
            selectButton.setText("View");
            selectButton.setActionCommand("View");
        }
    }

    /**
     * Passes focus to the select button and returns true whatever that request does.
     */
    public boolean requestFocusInWindow() 
    {
        selectButton.requestFocusInWindow();
        return true;
    }
    
    public Object getPrevEntity()
    {
        return prevEntity;
    }
    
    public Object getEntity()
    {
        return entity;
    }
    
    public JButton getButton()
    {
        return button;
    }
    
    public void setEntity(Object entity)
    {
        // The property change fires before prevEntity is updated, so listeners run while
        // prevEntity still holds the value from the call before. Afterwards prevEntity becomes the
        // value just replaced. A null entity empties the text field.
        Object oldEntity = this.entity;
        this.entity = entity;
        firePropertyChange("entity", oldEntity, entity);
        prevEntity = oldEntity;
        if(entity==null)
        {
            textField.setText("");
        }
        else
        {
            textField.setText(entity.toString());
            // Putting the caret at 0 makes a long value show from its start rather than scrolled
            // to its end.
            textField.setCaretPosition(0);
        }
    }
    
    public BaseLookup() 
    {
        initComponents();
    }

    private void initComponents() {
        GroupLayout layout;

        textField = new JTextField();
        selectButton = new JButton();

        setAlignmentX(0.0F);
        setAlignmentY(0.0F);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setPreferredSize(new Dimension(200, 27));

        // Disabled so nothing can be typed into it. It only mirrors the selected entity's text.
        textField.setEnabled(false);
        textField.setName("textField");

        selectButton.setText("Select");
        selectButton.setAlignmentY(0.0F);
        selectButton.setName("selectButton");
        selectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectButtonActionPerformed(evt);
            }
        });
        // Lets Enter trigger the button as well as the mouse. See selectButtonKeyPressed.
        selectButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                selectButtonKeyPressed(evt);
            }
        });

        layout = new GroupLayout(this);
        setLayout(layout);
        // The text field stretches from a preferred 132 pixels to any width, while the button
        // keeps its natural width at the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(textField, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(selectButton))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(selectButton)
                    .addComponent(textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }

    /**
     * The Select branch opens the list dialog for lookupType, then turns the chosen primary key
     * into an entity and stores it. The View branch shows the current entity in a panel inside a
     * modal dialog.
     */
    private void selectButtonActionPerformed(ActionEvent evt) {
        if(baseForm==null)
        {
            Container container = getParent();
            while(container!=null)
            {
                if(container instanceof BasePanel)
                    basePanel = (BasePanel) container;
                if(container instanceof BaseForm)
                {
                    baseForm = (BaseForm) container;
                    // An entity manager passed through setEntityManager takes precedence. The
                    // form's manager is used only when none was set.
                    if(entityManager==null)
                        entityManager = baseForm.getBaseEntityManager();
                }
                if(container instanceof MainMDI)
                    mainMDI = (MainMDI) container;
                container = container.getParent();
            }
        }
            
        if(evt.getActionCommand().equals("Select"))
        {
            
            LookupDialog dialog = null;

            // Subsidiary, Subsidiarytype, Voucher, Account, Loanledger and Fixedasset dialogs get
            // mainMDI as owner, and the rest get null. Product reuses ItemDialog through a
            // different constructor.
            switch(lookupType)
            {
                case Bank:
                {
                    dialog = new BankDialog(null, filter, entityManager);
                    break;
                }
                case Branchitem:
                {
                    dialog = new BranchitemDialog(null, entityManager);
                    break;
                }
                case Customer:
                {
                    dialog = new CustomerDialog(null, filter, entityManager);
                    break;
                }
                case Employee:
                {
                    dialog = new EmployeeDialog(null, filter, null, true , entityManager);
                    break;
                }
                case Item:
                {
                    dialog = new ItemDialog(null, filter, entityManager);
                    break;
                }
                case Itemgroup:
                {
                    dialog = new ItemgroupDialog(null, filter, entityManager);
                    break;
                }
                case Product:
                {
                    dialog = new ItemDialog(null, true, entityManager);
                    break;
                }
                case Purchasing:
                {
                    dialog = new PurchasingDialog(null, filter, "", entityManager);
                    break;
                }
                case Purchasingsummary:
                {
                    dialog = new PurchasingsummaryDialog(null, "", filter, entityManager);
                    break;
                }
                case PurchasingsummaryForLandedCost:
                {
                    dialog = new PurchasingsummaryForLandedCostDialog(null, null, filter, entityManager);
                    break;
                }
                case Receiving:
                {
                    dialog = new ReceivingDialog(null, filter, entityManager);
                    break;
                }
                case Receivingsummary:
                {
                    dialog = new ReceivingSummaryDialog(null, filter, entityManager);
                    break;
                }
                case Series:
                {
                    dialog = new SeriesDialog(null, filter, entityManager);
                    break;
                }
                case Shipper:
                {
                    dialog = new ShipperDialog(null, filter, entityManager);
                    break;
                }
                case Supplier:
                {
                    dialog = new SupplierDialog(null, filter, entityManager);
                    break;
                }
                case Terms:
                {
                    dialog = new TermsDialog(null, filter, entityManager);
                    break;
                }
                case Unitofmeasure:
                {
                    dialog = new UnitofmeasureDialog(null, filter, entityManager);
                    break;
                }
                case User:
                {
                    dialog = new UserDialog(null, filter, entityManager);
                    break;
                }
                case Usergroup:
                {
                    dialog = new UsergroupDialog(null, filter, entityManager);
                    break;
                }
                case Withdrawal:
                {
                    dialog = new WithdrawalDialog(null, filter, false, filter, filter, entityManager);
                    break;
                }
                case Withdrawalsummary:
                {
                    dialog = new WithdrawalsummaryDialog(null, null, filter, entityManager);
                    break;
                }
                case Landedcost:
                {
                    dialog = new LandedcostDialog(null, filter, entityManager);
                    break;
                }
                
                case Zinclevel:
                {
                    dialog = new ZinclevelDialog(null, filter, entityManager);
                    break;
                }
                case Headaccount:
                {
                    dialog = new HeadaccountDialog(null, filter, entityManager);
                    break;
                }
                case Subaccount:
                {
                    dialog = new SubaccountDialog(null, filter, entityManager);
                    break;
                }
                case Subsidiary:
                {
                    dialog = new SubsidiaryDialog(mainMDI, filter, entityManager);
                    break;
                }
                case Subsidiarytype:
                {
                    dialog = new SubsidiaryTypeDialog(mainMDI, filter, entityManager);
                    break;
                }
                case Voucher:
                {
                    dialog = new VoucherDialog(mainMDI, filter, entityManager);
                    break;
                }
                case Account:
                {
                    dialog = new AccountDialog(mainMDI, filter, entityManager);
                    break;
                }
                case Loanledger:
                {
                    dialog = new LoanledgerDialog(mainMDI, filter, entityManager);
                    break;
                }
                case Department:
                {
                    dialog = new DepartmentDialog(null, filter, entityManager);
                    break;
                }
                case Midaccount: 
                {
                    dialog = new MidaccountDialog(null, filter, entityManager);
                    break;
                }
                case Fixedasset: 
                {
                    dialog = new FixedassetDialog(mainMDI, filter, entityManager);
                    break;
                }
                case SupplierCustomer:
                {
                    dialog = new SupplierCustomerDialog(null, filter, entityManager);
                    break;
                }
                default: 
                    //do nothing
                    break;
            }

            // Data is loaded before the dialog is shown. The chosen key is read as soon as
            // setVisible returns, so this relies on the dialog blocking until it is closed.
            dialog.loadData();
            dialog.setLocationRelativeTo(baseForm);
            dialog.setVisible(true);

            
            BaseEntity returnedEntity = null;

            // A null key means the list was closed without a choice.
            if(dialog.getPrimaryKey()!=null)
            {
                if(lockEntity)
                {
                    try
                    {
                        // If the lock cannot be taken, a message is shown and returnedEntity stays
                        // null, so setEntity(null) below clears the field.
                        returnedEntity = (BaseEntity) entityManager.find(dialog.getEntityClass(), dialog.getPrimaryKey(), LockModeType.PESSIMISTIC_READ);
                    }
                    catch(PessimisticLockException e)
                    {
                        JOptionPane.showMessageDialog(baseForm, "This record is currently being used by another user. Please try again.");
                    }
                    catch(LockTimeoutException e)
                    {
                        JOptionPane.showMessageDialog(baseForm, "This record is currently being used by another user. Please try again.");
                    }
                }
                else
                {    
                    // Finding and then refreshing the merged instance reloads the row from the
                    // database. This overwrites any state the entity manager already cached for
                    // it.
                    returnedEntity = (BaseEntity) entityManager.find(dialog.getEntityClass(), dialog.getPrimaryKey());
                    entityManager.refresh(entityManager.merge(returnedEntity));
                }

                setEntity(returnedEntity);
                // The button fires only for a non-null entity that differs from prevEntity by
                // equals. For example, with A shown, picking B fires it, but picking A again does
                // not. A failed lock leaves null and does not fire it either.
                if(entity!=null && !entity.equals(prevEntity))
                    button.doClick();

                
            }
            else
            {
                // With no choice, the field is cleared unless a Beans Binding property listens to
                // this component. That is detected by searching the listeners' toString text for
                // the BeanProperty class name, and a bound lookup keeps its current value.
                boolean bound = false;
                for (int i = 0; i < getPropertyChangeListeners().length; i++) 
                {
                    if(getPropertyChangeListeners()[i].toString().contains("org.jdesktop.beansbinding.BeanProperty"))
                    {
                        bound = true;
                    }
                }
                if(!bound)
                    setEntity(null);
            }
            
        }else if(evt.getActionCommand().equals("View"))
        {
            // Modal and built on BaseDialog, so Escape hides it.
            BaseDialog dialog = new BaseDialog(null, true);
            
            // Lookup types without a case below leave panel null, and the method returns without
            // showing anything.
            BasePanel panel = null;
            switch(lookupType)
            {
                case Bank:
                {
                    panel = (BasePanel) new BankPanel();
                    break;
                }
                case Customer:
                {
                    panel = (BasePanel) new CustomerPanel();
                    break;
                }
                case Employee: 
                    panel = (BasePanel) new EmployeePanel();
                    break;
                case Item:
                {
                    panel = (BasePanel) new ItemPanel();
                    break;
                }
                case Itemgroup:
                {
                    panel = (BasePanel) new ItemgroupPanel();
                    break;
                }
                case Series:
                {
                    panel = (BasePanel) new SeriesPanel();
                    break;
                }
                case Shipper:
                {
                    panel = (BasePanel) new ShipperPanel();
                    break;
                }
                case Supplier: 
                {
                    panel = (BasePanel) new SupplierPanel();
                    break;
                }
                case Terms:
                {
                    panel = (BasePanel) new TermsPanel();
                    break;
                }
                case Unitofmeasure:
                {
                    panel = (BasePanel) new UnitofmeasurePanel();
                    break;
                }
                case User:
                {
                    panel = (BasePanel) new UserPanel();
                    break;
                }
                case Usergroup:
                {
                    panel = (BasePanel) new UsergroupPanel();
                    break;
                }
                case Landedcost:
                {
                    panel = (BasePanel) new LandedCostPanel();
                    break;
                }
                case Zinclevel:
                {
                    panel = (BasePanel) new ZincLevelPanel();
                    break;
                }
                case Headaccount:
                {
                    panel = (BasePanel) new HeadAccountPanel();
                    break;
                }
                case Subaccount:
                {
                    panel = (BasePanel) new SubaccountPanel();
                    break;
                }
                case Subsidiary:
                {
                    panel = (BasePanel) new SubsidiaryPanel();
                    break;
                }
                case Subsidiarytype:
                {
                    panel = (BasePanel) new SubsidiarytypePanel();
                    break;
                }
                case Department:
                {
                    panel = (BasePanel) new CustomerPanel();
                    break;
                }
                default:
                    //do nothing
                    break;
            }
            if(panel==null)
                return;
            // The panel receives the entity before the dialog is packed, so the dialog's size fits
            // the filled panel.
            panel.setEntity(entity);
            dialog.getContentPane().add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(baseForm);

            dialog.setVisible(true);
        }
    }

    /**
     * Enter on the focused button runs a full click, which enters selectButtonActionPerformed with
     * the button's current action command.
     */
    private void selectButtonKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
            selectButton.doClick();
        }
    }

    /**
     * Positions a dialog next to this lookup in screen coordinates. It needs the dialog to have an
     * owner and this component to be showing, because getLocationOnScreen is used.
     */
    private void moveDialog(JDialog dialog)
    {
        //set location
        Point p = this.getLocationOnScreen();
        // In the right half, the dialog shifts left so its right edge sits 5 pixels inside the
        // lookup's right edge. For example, x 700 with a dialog 400 wide and a lookup 200 wide
        // gives 700 - 400 + 200 - 5 = 495.
        if(p.x > dialog.getOwner().getWidth()/2)
        {
            p.move(p.x - dialog.getWidth() + this.getWidth() - 5, p.y);//dialog small move left
        }
        // In the lower half of the owner, the dialog is placed above the lookup with a 5 pixel
        // gap. Otherwise it goes 5 pixels below the lookup's bottom edge.
        if(p.y > dialog.getOwner().getHeight()/2 )
        {
            p.move(p.x, p.y - dialog.getHeight() - 5);//dialog small move up
        }
        else
        {
            p.move(p.x, p.y + this.getHeight() + 5);//dialog small move down
        }
        dialog.setLocation(p);
    }

    private JTextField textField;
    /**
     * Its text and action command carry the current Select or View mode.
     */
    JButton selectButton;
}
