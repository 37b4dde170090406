/*
 * Abstract base for panels that edit one entity through setEntity and getEntity. It holds shared
 * helpers for subclasses: converters, an amount renderer, a default date format, and two lists of
 * components. Subclasses fill these lists through the add overloads, and callers read them through
 * the getters.
 */
package panel;

import converter.DoubleConverter;
import converter.FloatConverter;
import converter.IntegerConverter;
import converter.MasterStatusConverter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import renderer.AmountRenderer;

public abstract class BasePanel extends JPanel {
	
	protected AmountRenderer amountRenderer = new AmountRenderer();
	protected FloatConverter floatConverter = new FloatConverter();
	protected IntegerConverter integerConverter = new IntegerConverter();
	protected MasterStatusConverter statusConverter = new MasterStatusConverter();
	/**
	 * The getters hand back this list itself, not a copy, so any change a caller makes also
	 * changes the panel's list.
	 */
	protected List<Component> baseEditableAlways = new ArrayList<>();
	protected List<Component> baseEditableOnAdd = new ArrayList<>();
	
	/**
	 * Pattern that subclasses pass to date widgets. AccountPayableVoucherPanel gives it to its
	 * JDateChooser.
	 */
	protected String dateFormat = "MM/dd/yyyy";
	
	protected DoubleConverter doubleConverter = new DoubleConverter();
	
	
	/*****************************************************
	*                   METHODS                          *
	*****************************************************/
	public abstract void setEntity(Object entity);
	public abstract Object getEntity();
	
	public List<Component> getBaseEditableAlways() {
		return baseEditableAlways;
	}

	public List<Component> getBaseEditableOnAdd() {
		return baseEditableOnAdd;
	}

	/**
	 * Adds the given components one by one, in order. Duplicates are kept, and an empty list adds
	 * nothing.
	 */
	protected void addBaseEditableAlways(List<Component> baseEditableAlways) {
		for (int i=0;i<baseEditableAlways.size();i++)
			addBaseEditableAlways(baseEditableAlways.get(i));
	}
	
	protected void addBaseEditableAlways(Component baseEditableAlways) {
		this.baseEditableAlways.add(baseEditableAlways);
	}
	
	protected void addBaseEditableOnAdd(List<Component> baseEditableOnAdd) {
		for (int i=0;i<baseEditableOnAdd.size();i++)
			addBaseEditableOnAdd(baseEditableOnAdd.get(i));
	}	
	
	protected void addBaseEditableOnAdd(Component baseEditableOnAdd) {
		this.baseEditableOnAdd.add(baseEditableOnAdd);
	}
}
