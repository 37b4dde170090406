package form.transaction;

import form.BaseForm;

import javax.swing.JButton;

import renderer.TransactionStatusRenderer;

/**
 * Base of the transaction forms. Print and post buttons are registered only to be enabled in the
 * NORMAL state; each form wires its own print and post actions.
 */
public class BaseTransaction extends BaseForm {

    protected TransactionStatusRenderer statusRenderer = new TransactionStatusRenderer();

    private JButton basePrintButton;
    private JButton basePostButton;

    protected void setBasePrintButton(JButton basePrintButton) {
        this.basePrintButton = basePrintButton;
    }

    protected void setBasePostButton(JButton basePostButton) {
        this.basePostButton = basePostButton;
    }

    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        enableButton(basePrintButton, formState == FormState.NORMAL);
        enableButton(basePostButton, formState == FormState.NORMAL);
    }
}
