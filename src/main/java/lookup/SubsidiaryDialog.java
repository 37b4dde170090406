/*
 * Builds a lookup of subsidiaries with their type name, sorted by type descending. format() hides
 * the ID column and keeps the type column between 100 and 150 pixels wide.
 */
package lookup;

import entity.Subsidiary;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class SubsidiaryDialog extends LookupDialog {

    public SubsidiaryDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        
        this.setTitle("Subsidiary List");
        
        query.append("SELECT SubsidiaryID 'ID' ");
        query.append(",SubsidiaryTypeDesc 'Type' ");
        query.append(",SubsidiaryName 'Description' ");
        query.append("FROM subsidiary ");
        query.append("JOIN subsidiarytype ");
        query.append("ON subsidiarytype.SubsidiaryTypeID = subsidiary.SubsidiaryTypeID ");
        // WHERE 1=1 lets the filter start with AND even though there is no other condition.
        query.append(" WHERE 1=1 ");
        if (filter != null) {
            query.append(filter);
        }
        // ORDER BY 2 sorts by the second select column, the type description.
        query.append("  ORDER BY 2 desc ");
        entityClass = Subsidiary.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        table.getColumnModel().getColumn(0).setMinWidth(0);
        table.getColumnModel().getColumn(1).setMinWidth(100);
        table.getColumnModel().getColumn(1).setMaxWidth(150);
    }

}
