-- Stand-in for the host ERP's own tables and functions (not to be had): only the columns that the
-- plug-in's code and the stand-ins in stubs/ use, and a few rows of master data to try it with.
-- Load it into an empty database before src/main/resources/sql/koreksihppruislag.sql.

CREATE TABLE crc (crcid text PRIMARY KEY, excrate numeric(18,4) NOT NULL, fisrate numeric(18,4) NOT NULL);
CREATE TABLE city (cityid text PRIMARY KEY, cityname text);
CREATE TABLE cmp (cmpname text, cmpaddr text, phone text, cityid text REFERENCES city);
CREATE TABLE branch (branchid text PRIMARY KEY, branchname text);
CREATE TABLE wh (whid text PRIMARY KEY, whname text);
CREATE TABLE bp (bpid text PRIMARY KEY, bpname text, iscust boolean NOT NULL, isvend boolean NOT NULL,
    crcid text REFERENCES crc, duedays smallint NOT NULL DEFAULT 0);
CREATE TABLE itmgrp (itmgrpid text PRIMARY KEY, itmgrpname text);
CREATE TABLE item (itemid text PRIMARY KEY, itemdesc text, itmgrpid text REFERENCES itmgrp, unit1 text,
    usepid boolean NOT NULL DEFAULT false, isstock boolean NOT NULL DEFAULT true);
CREATE TABLE dept (deptid text PRIMARY KEY, deptname text);
CREATE TABLE prj (prjid text PRIMARY KEY, prjname text);
CREATE TABLE cash (cashid text PRIMARY KEY, cashname text);
-- One row an item, warehouse and PID ('' for an item without PIDs), with its quantity and unit cost.
CREATE TABLE stock (itemid text REFERENCES item, whid text REFERENCES wh, pid text NOT NULL DEFAULT '',
    qty numeric(18,4) NOT NULL DEFAULT 0, cost numeric(18,2) NOT NULL DEFAULT 0, PRIMARY KEY (itemid, whid, pid));
CREATE TABLE reg (regkey text PRIMARY KEY, regvalue text);
CREATE TABLE defa (defakey text PRIMARY KEY, defavalue text);
CREATE TABLE per (perid text PRIMARY KEY, isactive boolean NOT NULL);
-- A row for a partner (bpid) goes before the row for everyone (bpid null).
CREATE TABLE pricelist (itemid text REFERENCES item, crcid text REFERENCES crc, bpid text REFERENCES bp,
    listprice numeric(18,2) NOT NULL, UNIQUE (itemid, crcid, bpid));

CREATE TABLE purc (purcno text PRIMARY KEY, purcdate date, vendorid text REFERENCES bp, crcid text,
    crtby text, updby text, reftype text, refno text, purcnote text, termtype text, istaxed boolean,
    _xt boolean, isimport boolean, duedays smallint, ispaid boolean NOT NULL DEFAULT false,
    purctotal numeric(18,2) NOT NULL DEFAULT 0);
CREATE TABLE purcd (purcno text REFERENCES purc ON UPDATE CASCADE ON DELETE CASCADE, purcdno smallint,
    itemid text REFERENCES item, qty numeric(18,4), listprice numeric(18,2), PRIMARY KEY (purcno, purcdno));
CREATE SEQUENCE purc_seq START 3;

CREATE TABLE sale (saleno text PRIMARY KEY, saledate date NOT NULL, custid text REFERENCES bp, crcid text,
    branchid text REFERENCES branch, saletotal numeric(18,2) NOT NULL DEFAULT 0);
CREATE TABLE saled (saleno text REFERENCES sale ON DELETE CASCADE, saledno smallint, itemid text REFERENCES item,
    pid text NOT NULL DEFAULT '', qty numeric(18,4), listprice numeric(18,2), PRIMARY KEY (saleno, saledno));

-- Numbers a new purchase (number AUTO) and totals its lines.
CREATE FUNCTION sppurc_new(p_purcno text) RETURNS text LANGUAGE plpgsql AS $$
DECLARE
    v_purcno text := 'PB-' || lpad(nextval('purc_seq')::text, 4, '0');
BEGIN
    UPDATE purc SET purcno = v_purcno,
        purctotal = (SELECT coalesce(sum(qty * listprice), 0) FROM purcd WHERE purcno = p_purcno)
    WHERE purcno = p_purcno;
    RETURN v_purcno;
END $$;

CREATE FUNCTION fbpname(p_bpid text) RETURNS text LANGUAGE sql STABLE AS $$
    SELECT bpname FROM bp WHERE bpid = p_bpid
$$;

-- The price of the item (of the PID, when one is given) on the customer's latest sale in the
-- currency; 0 when there is none.
CREATE FUNCTION fLastSalePrice(p_itemid text, p_pid text, p_custid text, p_crcid text) RETURNS numeric
LANGUAGE sql STABLE AS $$
    SELECT coalesce((SELECT d.listprice FROM saled d JOIN sale s ON s.saleno = d.saleno
        WHERE d.itemid = p_itemid AND (coalesce(p_pid, '') = '' OR d.pid = p_pid)
          AND s.custid = p_custid AND s.crcid = p_crcid
        ORDER BY s.saledate DESC, s.saleno DESC, d.saledno DESC LIMIT 1), 0)
$$;

INSERT INTO crc VALUES ('IDR', 1, 1), ('USD', 15500, 15450);
INSERT INTO city VALUES ('JKT', 'Jakarta'), ('SBY', 'Surabaya');
INSERT INTO cmp VALUES ('PT Contoh Makmur', 'Jl. Merdeka 10', '021-5551234', 'JKT');
INSERT INTO branch VALUES ('PST', 'Pusat'), ('SBY', 'Cabang Surabaya');
INSERT INTO wh VALUES ('GD1', 'Gudang Utama'), ('GD2', 'Gudang Kedua');
INSERT INTO bp VALUES
    ('CASH', 'Tunai', true, true, 'IDR', 0),
    ('V001', 'PT Sumber Jaya', false, true, 'IDR', 30),
    ('V002', 'CV Mitra Niaga', false, true, 'IDR', 45),
    ('C001', 'Toko Sinar', true, false, 'IDR', 0),
    ('C002', 'Toko Bintang', true, false, 'IDR', 0);
INSERT INTO itmgrp VALUES ('ELK', 'Elektronik'), ('ATK', 'Alat Tulis');
INSERT INTO item VALUES
    ('BRG01', 'Kipas Angin', 'ELK', 'PCS', false, true),
    ('BRG02', 'Setrika', 'ELK', 'PCS', false, true),
    ('BRG03', 'Laptop', 'ELK', 'UNIT', true, true),
    ('BRG04', 'Kertas A4', 'ATK', 'RIM', false, true);
INSERT INTO dept VALUES ('PRD', 'Produksi'), ('MKT', 'Pemasaran');
INSERT INTO prj VALUES ('P01', 'Proyek Gedung A'), ('P02', 'Proyek Gedung B');
INSERT INTO cash VALUES ('KAS', 'Kas Besar'), ('BCA', 'Bank BCA');
INSERT INTO stock VALUES
    ('BRG01', 'GD1', '', 50, 100000), ('BRG01', 'GD2', '', 20, 105000),
    ('BRG02', 'GD1', '', 30, 150000),
    ('BRG03', 'GD1', 'SN001', 1, 5000000), ('BRG03', 'GD1', 'SN002', 1, 5000000),
    ('BRG04', 'GD1', '', 100, 40000), ('BRG04', 'GD2', '', 10, 41000);
INSERT INTO reg VALUES ('WHPURC', 'GD1'), ('STOCK_GUARD', 'Y');
INSERT INTO defa VALUES ('RUISLAG', '1-1400');
INSERT INTO per VALUES (to_char(current_date, 'YYYYMM'), true);
INSERT INTO pricelist VALUES
    ('BRG01', 'IDR', NULL, 150000), ('BRG01', 'IDR', 'C001', 145000),
    ('BRG02', 'IDR', NULL, 200000), ('BRG03', 'IDR', NULL, 7000000), ('BRG04', 'IDR', NULL, 55000);
INSERT INTO purc (purcno, purcdate, vendorid, crcid, crtby, updby, purcnote, termtype, istaxed, ispaid, purctotal) VALUES
    ('PB-0001', current_date, 'V001', 'IDR', 'admin', 'admin', 'Pembelian kipas', 'R', false, false, 980000),
    ('PB-0002', current_date, 'V002', 'IDR', 'admin', 'admin', 'Pembelian setrika', 'R', false, true, 740000);
INSERT INTO purcd VALUES ('PB-0001', 1, 'BRG01', 10, 98000), ('PB-0002', 1, 'BRG02', 5, 148000);
INSERT INTO sale VALUES
    ('FJ-0001', current_date, 'C001', 'IDR', 'PST', 300000),
    ('FJ-0002', current_date, 'C001', 'IDR', 'PST', 210000),
    ('FJ-0003', current_date, 'C002', 'IDR', 'SBY', 317000);
INSERT INTO saled VALUES
    ('FJ-0001', 1, 'BRG01', '', 2, 150000),
    ('FJ-0002', 1, 'BRG02', '', 1, 210000),
    ('FJ-0003', 1, 'BRG01', '', 1, 152000), ('FJ-0003', 2, 'BRG04', '', 3, 55000);
