/*
 * Holds at most one current entity for each of many entity types and announces every replacement
 * through java.beans property change events, so Swing panels can bind their controls to paths such
 * as expenseType.expenseName. Each setter keeps the old reference, stores the new one, and then
 * fires an event named after the bean property, carrying both values. Listeners register through
 * addPropertyChangeListener, including the bean observers of the binding library the panels use,
 * and read the new value back through the matching getter. Nothing here validates or copies the
 * entities; the container only keeps references.
 */
package panel;

import entity.Account;
import entity.Bank;
import entity.Customer;
import entity.Customeritem;
import entity.Depreciationaccount;
import entity.Employee;
import entity.Expensetype;
import entity.Headaccount;
import entity.Item;
import entity.Itemgroup;
import entity.Landedcostsummary;
import entity.Midaccount;
import entity.Payroll;
import entity.Productiondetail;
import entity.Quotation;
import entity.Series;
import entity.Shipper;
import entity.Subaccount;
import entity.Subsidiary;
import entity.Subsidiarytype;
import entity.Supplier;
import entity.Terms;
import entity.Unitofmeasure;
import entity.User;
import entity.Usergroup;
import entity.Vat;
import entity.Vouchersummary;
import entity.Withdrawal;
import entity.Withdrawalsummary;
import entity.WitholdingTax;
import entity.Zincdrossusage;
import entity.Zinclevel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class EntityContainer {
    /**
     * Created with this container as the event source, so every event fired here reports the
     * EntityContainer, not the entity, from getSource(). This single instance owns the listener
     * list that all the setters share.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Bank bank;
    private Customer customer;
    private Customeritem customeritem;
    private Employee employee;
    private Item item;
    private Itemgroup itemgroup;
    private Payroll payroll;
    /**
     * Reached only through getProduction and setProduction, so the bean property and the event
     * name are "production", even though the type is Productiondetail.
     */
    private Productiondetail production;
    private Series series;
    private Shipper shipper;
    private Supplier supplier;
    private Unitofmeasure unitofmeasure;
    private User user;
    private Usergroup usergroup;
    private Terms terms;
    private Withdrawal withdrawal;
    private Withdrawalsummary withdrawalsummary;
    /**
     * Read and written only through getQuotation and setQuotation, so a binding path must use the
     * property name "quotation", not this field's name.
     */
    private Quotation qoutation;
    private Landedcostsummary landedcostsummary;
    private Zincdrossusage zincdrossusage;
    private Zinclevel zinclevel;
    private Account account;
    /**
     * Published under the property name "expenseType" by getExpenseType, setExpenseType and the
     * event name; ExpensePanel's ${expenseType...} paths resolve against that name.
     */
    private Expensetype expensetype;
    private Headaccount headaccount;
    private Subaccount subaccount;
    private Subsidiarytype subsidiarytype;
    private Subsidiary subsidiary;
    private Midaccount midaccount;
    private Vouchersummary vouchersummary;
    private Depreciationaccount depreciationaccount;
    private Vat vat;
    private WitholdingTax witholdingTax;

    /**
     * Every entity field starts null, so bound controls show their null or unreadable fallbacks
     * until a panel calls a setter.
     */
    public EntityContainer() {
    }

    public Vouchersummary getVouchersummary() {
        return vouchersummary;
    }

    public void setVouchersummary(Vouchersummary vouchersummary) {
        // The old value is captured before the assignment so the event can carry both values.
        // PropertyChangeSupport fires nothing when the old and new values are non-null and equal
        // by equals(), so passing the current voucher summary again notifies no listener.
        Vouchersummary oldVouchersummary = this.vouchersummary;
        // The field is assigned before the event fires, so a listener that calls getVouchersummary
        // during notification already sees the new value.
        this.vouchersummary = vouchersummary;
        changeSupport.firePropertyChange("vouchersummary", oldVouchersummary, vouchersummary);
    }

    public Midaccount getMidaccount() {
        return midaccount;
    }

    public void setMidaccount(Midaccount midaccount) {
        Midaccount oldMidaccount = this.midaccount;
        this.midaccount = midaccount;
        changeSupport.firePropertyChange("midaccount", oldMidaccount, midaccount);
    }

    public Subaccount getSubaccount() {
        return subaccount;
    }

    public void setSubaccount(Subaccount subaccount) {
        Subaccount oldSubaccount = this.subaccount;
        this.subaccount = subaccount;
        changeSupport.firePropertyChange("subaccount", oldSubaccount, subaccount);
    }

    public Productiondetail getProduction() {
        return production;
    }

    public void setProduction(Productiondetail production) {
        Productiondetail oldProduction = this.production;
        this.production = production;
        changeSupport.firePropertyChange("production", oldProduction, production);
    }

    public Headaccount getHeadaccount() {
        return headaccount;
    }

    /**
     * This is the setter that HeadAccountPanel.setEntity calls. One "headaccount" event reaches
     * every binding whose path starts at headaccount, so all three of that panel's controls follow
     * the new account together.
     */
    public void setHeadaccount(Headaccount headaccount) {
        Headaccount oldHeadaccount = this.headaccount;
        this.headaccount = headaccount;
        changeSupport.firePropertyChange("headaccount", oldHeadaccount, headaccount);
    }

    public Expensetype getExpenseType() {
        return expensetype;
    }

    public void setExpenseType(Expensetype expenseType) {
        Expensetype oldExpenseType = expensetype;
        expensetype = expenseType;
        // The name passed here is "expenseType", which matches the property defined by
        // getExpenseType and the name that ExpensePanel's binding paths use.
        changeSupport.firePropertyChange("expenseType", oldExpenseType, expenseType);
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        Account oldAccount = this.account;
        this.account = account;
        changeSupport.firePropertyChange("account", oldAccount, account);
    }

    public Quotation getQuotation() {
        return qoutation;
    }

    public void setQuotation(Quotation quotation) {
        Quotation oldQuotation = qoutation;
        qoutation = quotation;
        changeSupport.firePropertyChange("quotation", oldQuotation, quotation);
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        Bank oldBank = this.bank;
        this.bank = bank;
        changeSupport.firePropertyChange("bank", oldBank, bank);
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        // Null is accepted and still fires an event when the old customer was non-null, because
        // PropertyChangeSupport suppresses only events whose old and new values are equal and
        // non-null.
        Customer oldCustomer = this.customer;
        this.customer = customer;
        changeSupport.firePropertyChange("customer", oldCustomer, customer);
    }

    public Customeritem getCustomeritem() {
        return customeritem;
    }

    public void setCustomeritem(Customeritem customeritem) {
        Customeritem oldCustomeritem = this.customeritem;
        this.customeritem = customeritem;
        changeSupport.firePropertyChange("customeritem", oldCustomeritem, customeritem);
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        Employee oldEmployee = this.employee;
        this.employee = employee;
        changeSupport.firePropertyChange("employee", oldEmployee, employee);
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        Item oldItem = this.item;
        this.item = item;
        // If the new item is a different instance that equals() the current one, no event goes
        // out, even though the getter now returns the new instance. Bound controls therefore keep
        // showing the values they last read.
        changeSupport.firePropertyChange("item", oldItem, item);
    }

    public Itemgroup getItemgroup() {
        return itemgroup;
    }

    public void setItemgroup(Itemgroup itemgroup) {
        Itemgroup oldItemgroup = this.itemgroup;
        this.itemgroup = itemgroup;
        changeSupport.firePropertyChange("itemgroup", oldItemgroup, itemgroup);
    }

    public Payroll getPayroll() {
        return payroll;
    }

    public void setPayroll(Payroll payroll) {
        Payroll oldPayroll = this.payroll;
        this.payroll = payroll;
        changeSupport.firePropertyChange("payroll", oldPayroll, payroll);
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        Series oldSeries = this.series;
        this.series = series;
        changeSupport.firePropertyChange("series", oldSeries, series);
    }

    public Shipper getShipper() {
        return shipper;
    }

    public void setShipper(Shipper shipper) {
        Shipper oldShipper = this.shipper;
        this.shipper = shipper;
        changeSupport.firePropertyChange("shipper", oldShipper, shipper);
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        Supplier oldSupplier = this.supplier;
        this.supplier = supplier;
        changeSupport.firePropertyChange("supplier", oldSupplier, supplier);
    }

    public Unitofmeasure getUnitofmeasure() {
        return unitofmeasure;
    }

    public void setUnitofmeasure(Unitofmeasure unitofmeasure) {
        Unitofmeasure oldUnitofmeasure = this.unitofmeasure;
        this.unitofmeasure = unitofmeasure;
        changeSupport.firePropertyChange("unitofmeasure", oldUnitofmeasure, unitofmeasure);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        User oldUser = this.user;
        this.user = user;
        changeSupport.firePropertyChange("user", oldUser, user);
    }

    public Usergroup getUsergroup() {
        return usergroup;
    }

    public void setUsergroup(Usergroup usergroup) {
        Usergroup oldUsergroup = this.usergroup;
        this.usergroup = usergroup;
        changeSupport.firePropertyChange("usergroup", oldUsergroup, usergroup);
    }

    public Terms getTerms() {
        return terms;
    }

    public void setTerms(Terms terms) {
        Terms oldTerms = this.terms;
        this.terms = terms;
        changeSupport.firePropertyChange("terms", oldTerms, terms);
    }

    public Withdrawal getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(Withdrawal withdrawal) {
        Withdrawal oldWithdrawal = this.withdrawal;
        this.withdrawal = withdrawal;
        changeSupport.firePropertyChange("withdrawal", oldWithdrawal, withdrawal);
    }

    public Withdrawalsummary getWithdrawalsummary() {
        return withdrawalsummary;
    }

    public Landedcostsummary getLandedcostsummary() {
        return landedcostsummary;
    }

    public Zincdrossusage getZincdrossusage() {
        return zincdrossusage;
    }

    public void setZincdrossusage(Zincdrossusage zincdrossusage) {
        Zincdrossusage oldZincdrossusage = this.zincdrossusage;
        this.zincdrossusage = zincdrossusage;
        changeSupport.firePropertyChange("zincdrossusage", oldZincdrossusage, zincdrossusage);
    }

    public Zinclevel getZinclevel() {
        return zinclevel;
    }

    public void setZinclevel(Zinclevel zinclevel) {
        Zinclevel oldZinclevel = this.zinclevel;
        this.zinclevel = zinclevel;
        changeSupport.firePropertyChange("zinclevel", oldZinclevel, zinclevel);
    }

    public void setLandedcostsummary(Landedcostsummary landedcostsummary) {
        Landedcostsummary oldLandedcostsummary = this.landedcostsummary;
        this.landedcostsummary = landedcostsummary;
        changeSupport.firePropertyChange("landedcostsummary", oldLandedcostsummary, landedcostsummary);
    }

    public void setWithdrawalsummary(Withdrawalsummary withdrawalsummary) {
        Withdrawalsummary oldWithdrawalsummary = this.withdrawalsummary;
        this.withdrawalsummary = withdrawalsummary;
        changeSupport.firePropertyChange("withdrawalsummary", oldWithdrawalsummary, withdrawalsummary);
    }

    /**
     * The binding library's bean observers register here. A listener added twice is notified twice
     * for each change, and a null listener is ignored.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Removes one registration of the listener. A listener added twice must be removed twice to
     * stop all notifications, and removing one that was never added does nothing.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public Subsidiarytype getSubsidiarytype() {
        return subsidiarytype;
    }

    public void setSubsidiarytype(Subsidiarytype subsidiarytype) {
        Subsidiarytype oldSubsidiarytype = this.subsidiarytype;
        // As in every setter here, the assignment comes before the event, so a listener that reads
        // getSubsidiarytype during notification gets the new subsidiary type.
        this.subsidiarytype = subsidiarytype;
        changeSupport.firePropertyChange("subsidiarytype", oldSubsidiarytype, subsidiarytype);
    }

    public Subsidiary getSubsidiary() {
        return subsidiary;
    }

    public void setSubsidiary(Subsidiary subsidiary) {
        Subsidiary oldSubsidiary = this.subsidiary;
        this.subsidiary = subsidiary;
        changeSupport.firePropertyChange("subsidiary", oldSubsidiary, subsidiary);
    }

    public Depreciationaccount getDepreciationaccount() {
        return depreciationaccount;
    }

    public void setDepreciationaccount(Depreciationaccount depreciationaccount) {
        Depreciationaccount oldDepreciationaccount = this.depreciationaccount;
        this.depreciationaccount = depreciationaccount;
        changeSupport.firePropertyChange("depreciationaccount", oldDepreciationaccount, depreciationaccount);
    }

    public Vat getVat() {
        return vat;
    }

    public void setVat(Vat vat) {
        Vat oldVat = this.vat;
        this.vat = vat;
        changeSupport.firePropertyChange("vat", oldVat, vat);
    }

    public WitholdingTax getWitholdingTax() {
        return witholdingTax;
    }

    public void setWitholdingTax(WitholdingTax witholdingTax) {
        WitholdingTax oldWitholdingTax = this.witholdingTax;
        this.witholdingTax = witholdingTax;
        // The event name is "witholdingTax", spelled exactly as the getter defines the property. A
        // binding path must use the same spelling to receive this update.
        changeSupport.firePropertyChange("witholdingTax", oldWitholdingTax, witholdingTax);
    }
}
