package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class TypeOfPaymentTrustRecieptLedgerConverter extends BaseConverter{
	BidiMap map;

	public TypeOfPaymentTrustRecieptLedgerConverter() {
		super();
		map = new DualHashBidiMap();
		map.put('I',"Fix Installment");
		map.put('P',"Partial Payment");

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
		// DualHashBidiMap iterates in hash order, so the combo box order need not follow the order
		// the labels were put in.
		Object[] values=map.values().toArray();
		for (int i = 0; i < values.length; i++) {
			model.addElement(values[i].toString());
		}
		return model;
	}

}
