-- Koreksi HPP dan Tukar Guling: the plug-in's tables and database functions. Load it after the
-- host's tables (stubs/sql/host.sql stands in for them).

CREATE TABLE refh (
    refhno text PRIMARY KEY, refhdate date NOT NULL, vendorid text, crcid text, excrate numeric(18,4),
    fisrate numeric(18,4), cashid text, refhtype text NOT NULL, purcreff text, itemidreff text,
    duedate smallint, refhtotal numeric(18,2), useinvtotal numeric(18,2), crtby text, updby text,
    perid text, crtdate timestamp, upddate timestamp, refhnote text, branchid text, isfcn boolean);
CREATE TABLE refhd (
    refhno text REFERENCES refh ON UPDATE CASCADE ON DELETE CASCADE, refhdno smallint, whid text,
    itemid text, itemdesc text, pid text, qty numeric(18,4), conv numeric(18,4), unit text,
    listprice numeric(18,2), subtotal numeric(18,2), prjid text, deptid text, PRIMARY KEY (refhno, refhdno));
CREATE TABLE useinv (
    refhno text REFERENCES refh ON UPDATE CASCADE ON DELETE CASCADE, useinvno smallint, whid text,
    itemid text, itemdesc text, pid text, qty numeric(18,4), conv numeric(18,4), unit text,
    listprice numeric(18,2), subtotalinv numeric(18,2), PRIMARY KEY (refhno, useinvno));
CREATE TABLE ruislag (
    ruislagno text PRIMARY KEY, ruislagtype text NOT NULL, ruislagdate date NOT NULL, bpid text, crcid text,
    excrate numeric(18,4), fisrate numeric(18,4), istaxed boolean, branchid text, crtby text, updby text,
    ruislagnote text, srcsubtotal numeric(18,2), sbtsubtotal numeric(18,2), accinv text, perid text,
    crtdate timestamp, upddate timestamp);
CREATE TABLE rlsource (
    ruislagno text REFERENCES ruislag ON UPDATE CASCADE ON DELETE CASCADE, rlsourceno smallint, whid text,
    itemid text, itemdesc text, pid text, qty numeric(18,4), conv numeric(18,4), unit text,
    listprice numeric(18,2), subtotalsrc numeric(18,2), deptid text, prjid text, PRIMARY KEY (ruislagno, rlsourceno));
CREATE TABLE rlsubtitute (
    ruislagno text REFERENCES ruislag ON UPDATE CASCADE ON DELETE CASCADE, rlsubtituteno smallint, whid text,
    itemid text, itemdesc text, pid text, qty numeric(18,4), conv numeric(18,4), unit text,
    listprice numeric(18,2), subtotalsbt numeric(18,2), deptid text, prjid text,
    PRIMARY KEY (ruislagno, rlsubtituteno));
CREATE SEQUENCE refh_seq;
CREATE SEQUENCE ruislag_seq;

-- Moves the quantity of an item (of one PID) in a warehouse; a new stock row takes the cost given.
CREATE FUNCTION stock_move(p_itemid text, p_whid text, p_pid text, p_qty numeric, p_cost numeric) RETURNS void
LANGUAGE sql AS $$
    INSERT INTO stock (itemid, whid, pid, qty, cost) VALUES (p_itemid, p_whid, coalesce(p_pid, ''), p_qty, coalesce(p_cost, 0))
    ON CONFLICT (itemid, whid, pid) DO UPDATE SET qty = stock.qty + EXCLUDED.qty
$$;

-- Applies an HPP correction to stock (p_dir 1) or takes it back (p_dir -1): each line moves the
-- unit cost of its item in its warehouse (of its PID only, when it has one) down by its listprice
-- for the DOWN types and up for the UP types; UP-INV also takes its inventory-use lines out of stock.
CREATE FUNCTION refh_apply(p_refhno text, p_dir numeric) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
    v_type text;
    v_line record;
BEGIN
    SELECT refhtype INTO v_type FROM refh WHERE refhno = p_refhno;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'Koreksi HPP % tidak ditemukan', p_refhno;
    END IF;
    FOR v_line IN SELECT itemid, whid, coalesce(pid, '') AS pid, listprice FROM refhd WHERE refhno = p_refhno LOOP
        UPDATE stock SET cost = cost + p_dir * CASE WHEN v_type LIKE 'DOWN-%' THEN -1 ELSE 1 END * v_line.listprice
        WHERE itemid = v_line.itemid AND whid = v_line.whid AND (v_line.pid = '' OR pid = v_line.pid);
    END LOOP;
    IF v_type = 'UP-INV' THEN
        PERFORM stock_move(itemid, whid, pid, -p_dir * qty, listprice) FROM useinv WHERE refhno = p_refhno;
    END IF;
END $$;

-- Numbers a new correction (number AUTO; a saved one written anew keeps its number) and applies it.
CREATE FUNCTION SPRefh_New(p_refhno text) RETURNS text LANGUAGE plpgsql AS $$
DECLARE
    v_refhno text := p_refhno;
BEGIN
    IF p_refhno = 'AUTO' THEN
        v_refhno := 'KH-' || lpad(nextval('refh_seq')::text, 5, '0');
        UPDATE refh SET refhno = v_refhno WHERE refhno = p_refhno;
    END IF;
    PERFORM refh_apply(v_refhno, 1);
    RETURN v_refhno;
END $$;

CREATE FUNCTION SPRefh_Void(p_refhno text) RETURNS text LANGUAGE plpgsql AS $$
BEGIN
    PERFORM refh_apply(p_refhno, -1);
    DELETE FROM refh WHERE refhno = p_refhno;
    RETURN p_refhno;
END $$;

-- Applies an exchange to stock (p_dir 1) or takes it back (p_dir -1): the source items leave
-- stock and the substitute items enter it.
CREATE FUNCTION ruislag_apply(p_ruislagno text, p_dir numeric) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM ruislag WHERE ruislagno = p_ruislagno) THEN
        RAISE EXCEPTION 'Tukar guling % tidak ditemukan', p_ruislagno;
    END IF;
    PERFORM stock_move(itemid, whid, pid, -p_dir * qty, listprice) FROM rlsource WHERE ruislagno = p_ruislagno;
    PERFORM stock_move(itemid, whid, pid, p_dir * qty, listprice) FROM rlsubtitute WHERE ruislagno = p_ruislagno;
END $$;

-- Numbers a new exchange (number AUTO; a saved one written anew keeps its number) and applies it.
CREATE FUNCTION SPRuislag_New(p_ruislagno text) RETURNS text LANGUAGE plpgsql AS $$
DECLARE
    v_ruislagno text := p_ruislagno;
BEGIN
    IF p_ruislagno = 'AUTO' THEN
        v_ruislagno := 'TG-' || lpad(nextval('ruislag_seq')::text, 5, '0');
        UPDATE ruislag SET ruislagno = v_ruislagno WHERE ruislagno = p_ruislagno;
    END IF;
    PERFORM ruislag_apply(v_ruislagno, 1);
    RETURN v_ruislagno;
END $$;

-- As SPRuislag_New, but first refuses an exchange whose substitute items differ from its source
-- items: the error (SQLSTATE GX001) has the differing item codes as its message.
CREATE FUNCTION spRuislag_New_Authenticate(p_ruislagno text) RETURNS text LANGUAGE plpgsql AS $$
DECLARE
    v_items text;
BEGIN
    SELECT string_agg(itemid, ', ' ORDER BY itemid) INTO v_items FROM (
        (SELECT itemid FROM rlsubtitute WHERE ruislagno = p_ruislagno
         EXCEPT SELECT itemid FROM rlsource WHERE ruislagno = p_ruislagno)
        UNION
        (SELECT itemid FROM rlsource WHERE ruislagno = p_ruislagno
         EXCEPT SELECT itemid FROM rlsubtitute WHERE ruislagno = p_ruislagno)) d;
    IF v_items IS NOT NULL THEN
        RAISE EXCEPTION USING ERRCODE = 'GX001', MESSAGE = v_items;
    END IF;
    RETURN SPRuislag_New(p_ruislagno);
END $$;

CREATE FUNCTION SPRuislag_Void(p_ruislagno text) RETURNS text LANGUAGE plpgsql AS $$
BEGIN
    PERFORM ruislag_apply(p_ruislagno, -1);
    DELETE FROM ruislag WHERE ruislagno = p_ruislagno;
    RETURN p_ruislagno;
END $$;
