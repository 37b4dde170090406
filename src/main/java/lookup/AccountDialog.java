package lookup;

import entity.Account;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class AccountDialog extends LookupDialog {

    public AccountDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Account List");
        query.append("SELECT AccountID 'ID' ");
        query.append(",AccountName 'Account Name' ");
        query.append(",AccountType 'Type' ");
        query.append(",Nature 'Nature' ");
        query.append("FROM account ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) {
            query.append(filter);
        }
        query.append("ORDER BY AccountName ");
        entityClass = Account.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        table.getColumnModel().getColumn(0).setMinWidth(0);
    }
}
