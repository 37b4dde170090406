-- Seed rows of the erp database: the fixed ids and series the code uses, and the ADMIN login (password admin).
INSERT INTO usergroup (GroupCode, GroupDesc, Status, CreatedID, CreatedDate) VALUES ('ADMIN', 'Administrators', 'A', 'SYSTEM', NOW());
INSERT INTO `user` (UserCode, LastName, FirstName, Position, Password, GroupCode, Status, CreatedID, CreatedDate)
  VALUES ('ADMIN', 'Administrator', 'System', 'Administrator', 'admin', 'ADMIN', 'A', 'SYSTEM', NOW());
-- The rights the forms ask for: "<form title> - <action>".
INSERT INTO usergroupright (GroupCode, RightName)
  SELECT 'ADMIN', CONCAT(t.Title, r.Suffix)
  FROM (SELECT 'Memo' Title UNION SELECT 'Voucher' UNION SELECT 'Withdrawal' UNION SELECT 'Delivery Receipt') t,
       (SELECT ' - Add' Suffix UNION SELECT ' - Edit' UNION SELECT ' - Edit Approved' UNION SELECT ' - Approve'
        UNION SELECT ' - Print' UNION SELECT ' - Delete') r;
INSERT INTO subsidiarytype (SubsidiaryTypeID, SubsidiaryTypeDesc, Status, CreatedID, CreatedDate) VALUES
  (1, 'SUPPLIER', 'A', 'SYSTEM', NOW()), (2, 'CUSTOMER', 'A', 'SYSTEM', NOW()), (3, 'BANK', 'A', 'SYSTEM', NOW()),
  (4, 'EMPLOYEE', 'A', 'SYSTEM', NOW()), (5, 'TYPE OF COSTS', 'A', 'SYSTEM', NOW()), (7, 'EQUIPMENT', 'A', 'SYSTEM', NOW());
INSERT INTO account (AccountID, AccountName, AccountType, Nature, CashFlowType, Status, CreatedID, CreatedDate) VALUES
  (2, 'Cash on Hand', 'Asset', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (3, 'Cash in Bank', 'Asset', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (4, 'Cash in Bank - Dollar', 'Asset', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (5, 'Accounts Receivable', 'Asset', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (6, 'Accounts Receivable - Memo', 'Asset', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (16, 'Value Added Tax', 'Asset', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (22, 'Input VAT', 'Asset', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (27, 'Accounts Payable', 'Liability', 'CR', 'O', 'A', 'SYSTEM', NOW()),
  (30, 'Output VAT', 'Liability', 'CR', 'O', 'A', 'SYSTEM', NOW()),
  (31, 'WITHOLDING TAX PAYABLE', 'Liability', 'CR', 'O', 'A', 'SYSTEM', NOW()),
  (41, 'Sales', 'IS', 'CR', 'O', 'A', 'SYSTEM', NOW()),
  (43, 'Sales Returns and Allowances', 'IS', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (46, 'Materials Inventory', 'Asset', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (88, 'Zinc', 'IS', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (89, 'Ash', 'IS', 'DR', 'O', 'A', 'SYSTEM', NOW()),
  (90, 'Dross', 'IS', 'DR', 'O', 'A', 'SYSTEM', NOW());
INSERT INTO series (SeriesCode, SeriesDesc, SeriesLength, LastSeries, CreatedID, CreatedDate)
  SELECT s.Code, s.Code, 5, 0, 'SYSTEM', NOW()
  FROM (SELECT 'AP-' Code UNION SELECT 'ARC-' UNION SELECT 'BDG-' UNION SELECT 'C-' UNION SELECT 'CHV-' UNION SELECT 'CM-'
        UNION SELECT 'CO-' UNION SELECT 'CRV-' UNION SELECT 'CV-' UNION SELECT 'DM-' UNION SELECT 'DP-' UNION SELECT 'JV-'
        UNION SELECT 'LC-' UNION SELECT 'MU-' UNION SELECT 'PV-' UNION SELECT 'S-' UNION SELECT 'TR-' UNION SELECT 'WD-'
        UNION SELECT 'P-' UNION SELECT 'X-' UNION SELECT 'BM-' UNION SELECT 'Z-' UNION SELECT 'RM-') s;
INSERT INTO itemgroup (ItemGroupCode, ItemGroupDesc, Inventory, SeriesCode, CreatedID, CreatedDate) VALUES
  ('PRODUCTS', 'PRODUCTS', 0, 'P-', 'SYSTEM', NOW()), ('CHARGES', 'CHARGES', 0, 'X-', 'SYSTEM', NOW()),
  ('BRANCHMEAT', 'BRANCH MEAT', 1, 'BM-', 'SYSTEM', NOW()), ('ZINC', 'ZINC', 1, 'Z-', 'SYSTEM', NOW()),
  ('Raw Materials', 'RAW MATERIALS', 1, 'RM-', 'SYSTEM', NOW());
INSERT INTO terms (TermCode, TermDesc, Days, Status, CreatedID, CreatedDate) VALUES
  ('COD', 'Cash on Delivery', 0, 'A', 'SYSTEM', NOW()), ('30D', '30 Days', 30, 'A', 'SYSTEM', NOW());
INSERT INTO unitofmeasure (UnitOfMeasureCode, UnitOfMeasureDesc, Status, CreatedID, CreatedDate) VALUES
  ('KGS', 'Kilograms', 'A', 'SYSTEM', NOW()), ('PCS', 'Pieces', 'A', 'SYSTEM', NOW());
INSERT INTO expensetype (ExpenseTypeID, ExpenseName, Status, CreatedID, CreatedDate) VALUES ('EX-00023', 'Budget', 'A', 'SYSTEM', NOW());
