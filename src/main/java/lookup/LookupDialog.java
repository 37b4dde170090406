/*
 * Shows a lookup window that runs a SQL query supplied by a subclass, lists the rows in a table,
 * and lets the user narrow them by typing and pick one or more rows. A subclass fills query and
 * queryParameters in its constructor and may override format to set column renderers. The caller
 * then calls loadData, which runs the statement on the EntityManager's JDBC connection, calls
 * format and applies the current search text. The key and mouse listeners copy the picked rows'
 * key column and last column into fields, then hide the dialog so the caller can read them through
 * the getters.
 */
package lookup;

import java.awt.Robot;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.persistence.EntityManager;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

public class LookupDialog extends BaseDialog {
	/**
	 * Created on the first filter call over the table's model and reused afterwards; each filter
	 * call replaces only its row filter.
	 */
	private TableRowSorter sorter;
	private Object primaryKey;
	private List<Object> primaryKeyList;
	/**
	 * Column read from each picked row as its key; the default 0 takes the first column of the
	 * query's SELECT list.
	 */
	private int primaryKeyIndex = 0;
	private Object value;
	/**
	 * Holds the last column of each picked row, in the same order as primaryKeyList.
	 */
	private List<Object> valueList;
	private EntityManager entityManager;

	public int getPrimaryKeyIndex() {
		return primaryKeyIndex;
	}

	public void setPrimaryKeyIndex(int primaryKeyIndex) {
		this.primaryKeyIndex = primaryKeyIndex;
	}

	public Object getPrimaryKey() {
		return primaryKey;
	}

	public Object getValue() {
		return value;
	}

	public List<Object> getPrimaryKeyList() {
		return primaryKeyList;
	}

	public List<Object> getValueList() {
		return valueList;
	}
	
	/**
	 * SQL text with ? placeholders, appended by subclass constructors; it must be complete before
	 * loadData runs it.
	 */
	protected StringBuilder query = new StringBuilder();

	// Values bound, in order, to the ? placeholders in query
	protected List<Object> queryParameters = new ArrayList<>();

	protected Class entityClass;

	public Class getEntityClass() {
		return entityClass;
	}
	SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd");	
	/**
	 * Creates new form LookupDialog
	 */
	public LookupDialog(java.awt.Frame parent, EntityManager entityManager) {
		super(parent, true);
		// Must run before the listeners are attached, because it creates textField and table.
		initComponents();
		this.entityManager = entityManager;
		// The same listener goes on the dialog, the text field and the table, so Enter and Escape
		// act wherever the focus is.
		addKeyListener(keyListener);
		textField.addKeyListener(keyListener);
		table.addKeyListener(keyListener);
		table.addMouseListener(mouseListener);
	}

	/**
	 * Collects the key column of every selected row and hides the dialog; unlike the Enter handler
	 * it leaves primaryKey and valueList as they were.
	 */
	public void selectAllFromList() {
		primaryKeyList = new ArrayList<>();
		for (int i = 0; i < table.getSelectedRows().length; i++) {
			primaryKeyList.add(table.getValueAt(table.getSelectedRows()[i], primaryKeyIndex));
		}
		setVisible(false);		
	}

	KeyAdapter keyListener = new KeyAdapter() {
		public void keyPressed(KeyEvent evt) {
			// Replaced on every key press, so any key other than Enter with a selection leaves
			// valueList empty.
			valueList = new ArrayList();
			// Enter picks only when a row is selected; primaryKey comes from the first selected
			// row, and the lists cover all selected rows.
			if (evt.getKeyCode() == KeyEvent.VK_ENTER && table.getSelectedRow() != -1) {
				primaryKey = table.getValueAt(table.getSelectedRow(), primaryKeyIndex);
				primaryKeyList = new ArrayList<>();
				for (int i = 0; i < table.getSelectedRows().length; i++) {
					primaryKeyList.add(table.getValueAt(table.getSelectedRows()[i], primaryKeyIndex));
					// The last column is taken as the display value: with columns ID and
					// Description, a picked row adds its ID to primaryKeyList and its Description
					// to valueList.
					valueList.add(table.getValueAt(table.getSelectedRows()[i], table.getColumnCount() -1));
				}
				setVisible(false);
			} else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
				primaryKey = null;
				primaryKeyList = new ArrayList<>();
				value = null;
				setVisible(false);
			}
		}
		public void keyReleased(KeyEvent evt) {
			if (evt.getSource() instanceof JTextField) {
				// Arrow and page keys typed in the search box move focus to the table and replay
				// the key through Robot so the selection moves at once; if Robot throws, the key
				// is simply not replayed.
				if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_PAGE_UP || evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
					try {
						table.requestFocus();
						Robot robot = new Robot();
						robot.keyPress(evt.getKeyCode());
					} catch (Exception ex) {
					}
				} else {
					// Any other key re-runs the filter with the new text.
					filter();
				}
			} else if (evt.getSource() instanceof JTable) {
				// In the table, any key other than navigation sends focus back to the search box,
				// so typing goes on there.
				if (!(evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_PAGE_UP || evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN)) {
					textField.requestFocus();
				}
			}
		}
	};
	MouseAdapter mouseListener = new MouseAdapter() {
		public void mousePressed(MouseEvent evt) {
			// A double press on the table picks the selected rows in the same way as Enter.
			if (evt.getClickCount() == 2) {
				primaryKey = table.getValueAt(table.getSelectedRow(), primaryKeyIndex);
				primaryKeyList = new ArrayList<>();
				valueList = new ArrayList();
				for (int i = 0; i < table.getSelectedRows().length; i++) {
					primaryKeyList.add(table.getValueAt(table.getSelectedRows()[i], primaryKeyIndex));
					valueList.add(table.getValueAt(table.getSelectedRows()[i], table.getColumnCount() -1));
				}
				setVisible(false);
			}
		}
	};
	/**
	 * Splits the search text on '&'; every part must match, case-insensitively as a regex, in at
	 * least one column whose identifier does not start with EXCLUDE. For "abc&12" a row is kept
	 * when some column contains abc and some column contains 12.
	 */
	private void filter() {
		if(sorter == null){
			sorter = new TableRowSorter<>(table.getModel());
		}
		
		String[] text = textField.getText().split("&");
		List<RowFilter<Object, Object>> andFilters = new ArrayList<>();
		List<RowFilter<Object, Object>> orFilters = new ArrayList<>();
		for (int i = 0; i < text.length; i++) {
			for (int j = 0; j < table.getColumnModel().getColumnCount(); j++) {
				if(!table.getColumnModel().getColumn(j).getIdentifier().toString().startsWith("EXCLUDE")){
					try {
						orFilters.add(RowFilter.regexFilter("(?i)" + text[i], j));
					} catch (PatternSyntaxException ex) {
						// An incomplete pattern such as "(" returns early, so the previous filter
						// stays until the text is a valid regex again.
						return;
					}
				}
			}
			andFilters.add(RowFilter.orFilter(orFilters));
			// orFilters is reused for the next '&' part, so it is emptied after being wrapped into
			// one OR filter.
			orFilters.clear();
		}		
		
		// Empty text still works: "".split("&") gives one empty part, and the pattern "(?i)"
		// matches every row.
		sorter.setRowFilter(RowFilter.andFilter(andFilters));
		table.setRowSorter(sorter);
		// Selecting the first visible row lets Enter pick it without the user touching the table.
		if (table.getRowCount() > 0) {
			table.setRowSelectionInterval(0, 0);
		}
	}	
	/**
	 * Begins a transaction only when none is active and later rolls back only that one, so a
	 * transaction the caller already opened is left as it was.
	 */
	public void loadData() {
		boolean closeConnection = false;
		if (!entityManager.getTransaction().isActive()) {
			entityManager.getTransaction().begin();
			closeConnection = true;
		}
		Connection conn = entityManager.unwrap(Connection.class);
		try (PreparedStatement stmt = conn.prepareStatement(query.toString())) {
			for (int i = 0; i < queryParameters.size(); i++) {
				// JDBC parameters are numbered from 1, so list entry i binds to placeholder i + 1.
				stmt.setObject(i + 1, queryParameters.get(i));
			}
			table.loadResultSet(stmt.executeQuery());
			
		} catch (Exception ex) {
			// A failure is shown in a message box and loading carries on, so format and filter
			// still run on whatever the table holds.
			JOptionPane.showMessageDialog(this, ex.getMessage());
		}
		// Runs after the rows are loaded, because subclass overrides address the result columns by
		// index.
		format();
		if (closeConnection) {
			entityManager.getTransaction().rollback();
		}
		// Applies any search text already typed to the new rows and selects the first match.
		filter();
	}
	/**
	 * Hook for subclasses, called after every load; it does nothing by default.
	 */
	protected void format(){}

	/**
	 * Doubles backslashes first, then single quotes, so the added backslashes are not doubled
	 * again. Returns null for null.
	 */
	protected static String escapeLiteral(String value)
	{
		if(value==null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public Boolean tableHasDate() {
		if (table.getRowCount() >= 0)
			return false;
		return false;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		textField = new javax.swing.JTextField();
		jScrollPane1 = new javax.swing.JScrollPane();
		table = new control.ResultSetTable();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setPreferredSize(new java.awt.Dimension(700, 401));

		textField.setFont(systemFont);
		textField.setName("textField"); // NOI18N

		jScrollPane1.setName("jScrollPane1"); // NOI18N

		table.setModel(new javax.swing.table.DefaultTableModel(
			new Object [][] {

			},
			new String [] {

			}
		));
		table.setName("table"); // NOI18N
		table.setRowHeight(rowHeight);
		jScrollPane1.setViewportView(table);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE)
					.addComponent(textField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(textField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
				.addContainerGap())
		);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JScrollPane jScrollPane1;
	protected control.ResultSetTable table;
	private javax.swing.JTextField textField;
	// End of variables declaration//GEN-END:variables
}
