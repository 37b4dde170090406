/*
 * Lists active head accounts by ID, description and head account number.
 */
package lookup;

import entity.Headaccount;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class HeadaccountDialog extends LookupDialog {
    
    public HeadaccountDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Head Account List");
        query.append("SELECT HeadaccountID 'ID' ");
        query.append(",HeadAccountDesc 'Description' ");
        query.append(",HeadAccountNo 'Head Account No' ");
        query.append("FROM headaccount ");
        query.append("WHERE Status = 'A' ");
        // Any filter is appended right after the status test, so it has to start with AND. No
        // ORDER BY follows it.
        if (filter != null) {
            query.append(filter);
        }
        entityClass = Headaccount.class;
    }
}
