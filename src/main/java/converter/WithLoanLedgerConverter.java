/*
 * Converts between the collateral codes C and N and their labels in both directions, and fills a
 * combo box model with the labels. Blank input and codes outside the map give null.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class WithLoanLedgerConverter extends BaseConverter{
	BidiMap map;

	public WithLoanLedgerConverter() {
		super();
		map = new DualHashBidiMap();
		// The label keeps its trailing space and reverse matches it exactly, so "Collateral"
		// without the space gives null, while the combo box entry maps back to 'C'.
		map.put('C',"Collateral ");
		map.put('N',"Non-Collateral");

	}

	@Override
	public Object convertForward(Object arg) {
		if(arg==null) return null;
		if (arg.toString().trim().isEmpty()) {
			return null;
		}
		Object result=map.get(arg.toString().charAt(0));
		if(result==null){
			return null;
		}else{
			return result.toString();
		}

	}

	@Override
	public Object convertReverse(Object arg) {
		if(arg==null) return null;

		Object result=map.getKey(arg.toString());

		if(result==null){
			return null;
		}else{
			return result.toString().charAt(0);
		}

	}
	@Override
	public ComboBoxModel getModel(){
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		Object[] values=map.values().toArray();
		for (int i = 0; i < values.length; i++) {
			model.addElement(values[i].toString());
		}
		return model;
	}

}
