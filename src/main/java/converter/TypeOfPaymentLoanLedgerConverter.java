package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class TypeOfPaymentLoanLedgerConverter extends BaseConverter{
	BidiMap map;

	public TypeOfPaymentLoanLedgerConverter() {
		super();
		map = new DualHashBidiMap();
		map.put('I',"Installment Loan");
		map.put('P',"Partial Payment Loans");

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
			// The stored Character key comes back, so "Partial Payment Loans" gives 'P'.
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
