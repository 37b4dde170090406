package lookup;

import entity.Terms;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class TermsDialog extends LookupDialog {

    public TermsDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Terms List");
        query.append("SELECT TermCode 'Code' ");
        query.append(",TermDesc 'Description' ");
        query.append(",Days 'Days' ");
        query.append("FROM terms ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) {
            query.append(filter);
        }
        entityClass = Terms.class;
    }
}
