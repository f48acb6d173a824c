-- Sample rows for the stand-in host: two job types, one row without extension and path.
INSERT INTO editoolconfig VALUES
('ORDERS', 'java:global/edi/OrderJson', 'usp_orderjson', 'json', '/edi/out/orders'),
('INVOICES', 'java:global/edi/InvoiceJson', 'usp_invoicejson', 'json', '/edi/out/invoices'),
('ORDERS', 'java:global/edi/OrderAckJson', 'usp_orderackjson', NULL, NULL)
GO
