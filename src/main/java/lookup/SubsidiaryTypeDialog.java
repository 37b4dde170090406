package lookup;

import entity.Subsidiarytype;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class SubsidiaryTypeDialog extends LookupDialog {

    public SubsidiaryTypeDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Subsidiary Type List");
        query.append("SELECT SubsidiaryTypeID 'ID' ");
        query.append(",SubsidiaryTypeDesc 'Description' ");
        query.append("FROM subsidiarytype ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) {
            query.append(filter);
        }
        entityClass = Subsidiarytype.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        table.getColumnModel().getColumn(0).setMinWidth(0);
    }
}
