-- Rows for the report screens; {S} is a unique suffix, {Y} a year used by nothing else.
INSERT INTO item (ItemCode, Conversion, CreatedDate, CreatedID, ItemDesc, Status, Account, BuyUnit, ItemGroupCode, UseUnit) VALUES ('Z-{S}', 1, NOW(), 'ADMIN', 'ZINC BLOCK {S}', 'A', 2, 'KGS', 'ZINC', 'KGS'), ('RM-{S}', 1, NOW(), 'ADMIN', 'ACID {S}', 'A', 2, 'PCS', 'Raw Materials', 'PCS');
INSERT INTO supplier (SupplierCode, CreatedDate, CreatedID, Status, SupplierName, TermCode) VALUES ('S-{S}1', NOW(), 'ADMIN', 'A', 'ZINC SUPPLIER {S}', 'COD'), ('S-{S}2', NOW(), 'ADMIN', 'A', 'ACID SUPPLIER {S}', '30D');
INSERT INTO customer (CustomerCode, CreatedDate, CreatedID, CustomerName, Status, TermCode) VALUES ('C-{S}1', NOW(), 'ADMIN', 'CUSTOMER ONE {S}', 'A', 'COD'), ('C-{S}2', NOW(), 'ADMIN', 'CUSTOMER TWO {S}', 'A', 'COD');
INSERT INTO subsidiary (CreatedDate, CreatedID, Status, SubsidiaryName) VALUES (NOW(), 'ADMIN', 'A', 'REQUISITIONER {S}');
SET @sub = LAST_INSERT_ID();
INSERT INTO purchasingsummary (PurchasingNo, CreatedDate, CreatedID, Currency, Discount, OtherCharges, Paid, PurchasingDate, ShippingCharges, Status, TotalAmount, Vat, NotedBy, PreparedBy, Requisitioner, SupplierCode) VALUES ('PO-{S}1', NOW(), 'ADMIN', 'P', 0, 0, 1, '{Y}-03-01', 0, 'A', 100100, 0, @sub, 'ADMIN', @sub, 'S-{S}1'), ('PO-{S}2', NOW(), 'ADMIN', 'P', 0, 0, 0, '{Y}-03-02', 0, 'N', 300, 0, @sub, 'ADMIN', @sub, 'S-{S}2');
INSERT INTO purchasing (Amount, CreatedDate, CreatedID, ForeignAmount, OrderQuantity, POStatus, Price, ReceivedQuantity, ItemCode, PurchasingNo) VALUES (100000, NOW(), 'ADMIN', 0, 1000, 'A', 100, 1000, 'Z-{S}', 'PO-{S}1');
SET @po1 = LAST_INSERT_ID();
INSERT INTO purchasing (Amount, CreatedDate, CreatedID, ForeignAmount, OrderQuantity, POStatus, Price, ReceivedQuantity, ItemCode, PurchasingNo) VALUES (100, NOW(), 'ADMIN', 0, 5, 'A', 20, 5, 'RM-{S}', 'PO-{S}1'), (300, NOW(), 'ADMIN', 0, 10, 'N', 30, 0, 'RM-{S}', 'PO-{S}2');
INSERT INTO receivingsummary (ReceivingNo, ActualReceivedDate, Delivery, DocumentDate, LeadTime, Position1, Position2, PriceValidity, ReceiptNo, Status, Status2, Type, PreparedBy, SalesRep, SupplierCode) VALUES ('RR-{S}1', '{Y}-03-01', '', '{Y}-02-27', '', '', '', '', 'DR-{S}1', 'A', 'A', 'R', 'ADMIN', 'ADMIN', 'S-{S}1'), ('RR-{S}2', '{Y}-03-02', '', '{Y}-03-02', '', '', '', '', 'DR-{S}2', 'N', 'N', 'R', 'ADMIN', 'ADMIN', 'S-{S}2'), ('GRN-IN-{S}3', '{Y}-03-02', '', '{Y}-03-02', '', '', '', '', 'DR-{S}3', 'C', 'C', 'R', 'ADMIN', 'ADMIN', 'S-{S}2');
INSERT INTO receiving (1A, 2A, 3A, 1B, 2B, 3B, 1C, 2C, 3C, 1D, 2D, 3D, 1E, 2E, 3E, Amount, BlackWeight, CreatedDate, CreatedID, ForeignAmount, GalvaWeight, IssuedQuantity, JIGBalance, JIGDate, JIGQuantity, OperationBalance, OperationDate, OperationQuantity, Price, ReceivedQuantity, Weight, ItemCode, PurchasingID, ReceivingNo, UnitOfMeasureCode) VALUES
 (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 25000, 0, NOW(), 'ADMIN', 0, 0, 0, 0, NOW(), 0, 0, NOW(), 0, 100, 250, 250, 'Z-{S}', @po1, 'RR-{S}1', 'KGS'),
 (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 25000, 0, NOW(), 'ADMIN', 0, 0, 0, 0, NOW(), 0, 0, NOW(), 0, 100, 250, 250, 'Z-{S}', @po1, 'RR-{S}1', 'KGS'),
 (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 25000, 0, NOW(), 'ADMIN', 0, 0, 0, 0, NOW(), 0, 0, NOW(), 0, 100, 250, 250, 'Z-{S}', @po1, 'RR-{S}1', 'KGS'),
 (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 25000, 0, NOW(), 'ADMIN', 0, 0, 0, 0, NOW(), 0, 0, NOW(), 0, 100, 250, 250, 'Z-{S}', @po1, 'RR-{S}1', 'KGS'),
 (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 100, 0, NOW(), 'ADMIN', 0, 0, 0, 0, NOW(), 0, 0, NOW(), 0, 20, 5, 5, 'RM-{S}', @po1 + 1, 'RR-{S}1', 'PCS'),
 (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 90, 0, NOW(), 'ADMIN', 0, 0, 0, 0, NOW(), 0, 0, NOW(), 0, 30, 3, 3, 'RM-{S}', @po1 + 1, 'RR-{S}2', 'PCS'),
 (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 999, 0, NOW(), 'ADMIN', 0, 0, 0, 0, NOW(), 0, 0, NOW(), 0, 999, 1, 1, 'RM-{S}', NULL, 'GRN-IN-{S}3', 'PCS');
SET @zinc = (SELECT MIN(ReceivingID) FROM receiving WHERE ReceivingNo = 'RR-{S}1');
INSERT INTO withdrawalsummary (WithdrawalNo, CreatedDate, CreatedID, DeliveryDate, DocumentDate, SalesInvoice, SalesInvoiceDate, Status, Type, PreparedBy, TermCode, CustomerCode) VALUES
 ('WD-{S}0', NOW(), 'ADMIN', NULL, '{Y}-02-28', '', NOW(), 'A', 'W', 'ADMIN', 'COD', NULL),
 ('WD-{S}1', NOW(), 'ADMIN', NULL, '{Y}-03-01', '', NOW(), 'A', 'W', 'ADMIN', 'COD', NULL),
 ('WD-{S}2', NOW(), 'ADMIN', NULL, '{Y}-03-02', '', NOW(), 'A', 'W', 'ADMIN', 'COD', NULL),
 ('WD-{S}3', NOW(), 'ADMIN', NULL, '{Y}-03-02', '', NOW(), 'C', 'W', 'ADMIN', 'COD', NULL),
 ('WD-{S}4', NOW(), 'ADMIN', '{Y}-03-04', '{Y}-03-04', '', NOW(), 'A', 'D', 'ADMIN', 'COD', 'C-{S}1'),
 ('WD-{S}5', NOW(), 'ADMIN', '{Y}-03-07', '{Y}-03-07', '', NOW(), 'A', 'D', 'ADMIN', 'COD', 'C-{S}2');
INSERT INTO withdrawal (Amount, Cost, CreatedDate, CreatedID, PaidAmount, Price, ReleasedQuantity, Weight, ReceivingID, WithdrawalNo) VALUES
 (0, 0, NOW(), 'ADMIN', 0, 0, 40, 40, @zinc, 'WD-{S}0'), (0, 0, NOW(), 'ADMIN', 0, 0, 100, 100, @zinc, 'WD-{S}1'),
 (0, 0, NOW(), 'ADMIN', 0, 0, 150, 150, @zinc, 'WD-{S}2'), (0, 0, NOW(), 'ADMIN', 0, 0, 50, 50, @zinc, 'WD-{S}2'),
 (0, 0, NOW(), 'ADMIN', 0, 0, 999, 999, @zinc, 'WD-{S}3'),
 (300, 0, NOW(), 'ADMIN', 300, 0, 1, 1, @zinc + 4, 'WD-{S}4'), (200, 0, NOW(), 'ADMIN', 200, 0, 1, 1, @zinc + 4, 'WD-{S}4'),
 (250, 0, NOW(), 'ADMIN', 250, 0, 1, 1, @zinc + 4, 'WD-{S}5');
SET @wd = (SELECT MIN(WithdrawalID) FROM withdrawal WHERE WithdrawalNo = 'WD-{S}4');
INSERT INTO paymentsummary (PaymentNo, CreatedDate, CreatedID, DocumentNo, PaymentDate, PaymentType, PreparedDate, Remarks, Status, Type, CustomerCode, PreparedBy) VALUES
 ('PAY-{S}1', NOW(), 'ADMIN', 'OR-{S}1', '{Y}-03-05', 'C', NOW(), '', 'A', 'C', 'C-{S}1', 'ADMIN'),
 ('PAY-{S}2', NOW(), 'ADMIN', 'OR-{S}2', '{Y}-03-08', 'C', NOW(), '', 'N', 'C', 'C-{S}2', 'ADMIN');
INSERT INTO payment (CreatedDate, CreatedID, PaidAmount, PaymentNo, WithdrawalNo, WithdrawalID) VALUES
 (NOW(), 'ADMIN', 300, 'PAY-{S}1', 'WD-{S}4', @wd), (NOW(), 'ADMIN', 200, 'PAY-{S}1', 'WD-{S}4', @wd + 1), (NOW(), 'ADMIN', 250, 'PAY-{S}2', 'WD-{S}5', @wd + 2);
INSERT INTO productionsummary (ProductionNo, Status) VALUES ('PR-{S}', 'A');
INSERT INTO productiondetail (CreatedDate, CreatedID, ProductionDate, Shift1Amount, Shift2Amount, Shift3Amount, ProductionNo) VALUES
 (NOW(), 'ADMIN', '{Y}-02-28', 1000, NULL, NULL, 'PR-{S}'), (NOW(), 'ADMIN', '{Y}-03-01', 1000, 500, 500, 'PR-{S}'),
 (NOW(), 'ADMIN', '{Y}-03-02', 1000, 700, NULL, 'PR-{S}'), (NOW(), 'ADMIN', '{Y}-03-03', 1000, NULL, NULL, 'PR-{S}');
INSERT INTO zincdrossusage (TransactionNo, CreatedDate, TransactionDate, ZincDrossUsageKGS) VALUES ('ZD-{S}', NOW(), '{Y}-03-02 10:00', 30);
INSERT INTO zinclevel (TransactionNo, CreatedDate, Oras, TransactionDate, FreeBoardHeight, ZincVolumeInKettleKgs) VALUES
 ('ZL-{S}0', NOW(), '08:00 AM', '{Y}-02-28 08:00', 10, 50000), ('ZL-{S}1', NOW(), '08:00 AM', '{Y}-03-01 08:00', 11, 49900),
 ('ZL-{S}2', NOW(), '08:00 AM', '{Y}-03-02 08:00', 12, 49800), ('ZL-{S}3', NOW(), '08:00 AM', '{Y}-03-03 08:00', 13, 49750),
 ('ZL-{S}4', NOW(), '05:00 PM', '{Y}-03-03 17:00', 14, 49700);
