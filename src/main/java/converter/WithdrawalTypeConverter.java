/*
 * Translates six single-letter withdrawal type codes to readable labels and back, using one
 * two-way map that also feeds the combo box choices. Forward keys on the first character of the
 * value's text, and reverse on the whole label.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class WithdrawalTypeConverter extends BaseConverter{
	BidiMap map;

	public WithdrawalTypeConverter(){
		super();
		map=new DualHashBidiMap();
		map.put('D',"Delivery Receipt");
		map.put('W',"Internal Use");
		map.put('I',"Sales Invoice");
		map.put('S',"Slicing");
		map.put('T',"Transfer");
		map.put('X',"Sample");
	
	}

	@Override
	public Object convertForward(Object arg) {
		if(arg==null) return null;
		if (arg.toString().trim().isEmpty()) {
			return null;
		}
		
		// A Character key such as 'T' gives "Transfer", and text like "Tx" does too; a code
		// outside the six gives null.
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
		for(Object value :values){
			model.addElement(value.toString());
		}
		return model;
	}

}
