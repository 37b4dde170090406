/*
 * Builds a lookup of active sub accounts showing description and number, with the ID in column 0.
 * No ORDER BY is added, so rows come in database order.
 */
package lookup;

import entity.Subaccount;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class SubaccountDialog extends LookupDialog {

    public SubaccountDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        
        this.setTitle("Sub Account List");
        
        query.append("SELECT SubaccountID 'ID' ");
        query.append(",SubaccountDesc 'Description' ");
        query.append(",SubaccountNo 'Sub Account No' ");
        query.append("FROM subaccount ");
        query.append("WHERE Status = 'A' ");
        
        // The filter is appended last, right after a clause ending in a space, so it must start
        // with a connector such as AND.
        if (filter != null) {
            query.append(filter);
        }
        
        entityClass = Subaccount.class;
    }
    
}
