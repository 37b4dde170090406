/*
 * Translates the one-letter transaction status codes N, A, L and C into display labels and back
 * through a two-way map filled once in the constructor, and lists the labels for a combo box.
 * Unknown or blank input gives null in either direction.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class TransactionStatusConverter extends BaseConverter{
	BidiMap map;
	
	public TransactionStatusConverter() {
		super();
		map = new DualHashBidiMap();
		map.put('N',"New");
		map.put('A',"Approved");
		map.put('L',"Closed");
		map.put('C',"Cancelled");
	}

	@Override
	public Object convertForward(Object arg) {
	
		if(arg==null) return null;
		if (arg.toString().trim().isEmpty()) {
			return null;
		}
		
		// Only the first character is used, boxed to match the Character keys, so "Ax" and "A"
		// both give "Approved".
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
