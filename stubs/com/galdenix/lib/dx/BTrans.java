/*
 * Stand-in for the host's data library (not to be had): a document of one master table and ordered
 * detail tables. Saving writes them in one transaction; a new document (number AUTO) then gets its
 * number from the new-procedure, which applies it, and voiding runs the void-procedure.
 */
package com.galdenix.lib.dx;

import com.borland.dx.dataset.StorageDataSet;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class BTrans {

    private final BDM bdm;
    private final String keyColumn;
    private BTable master;
    private final List<BTable> details = new ArrayList<>();
    private BProcedure spNew;
    private BProcedure spVoid;

    public BTrans(BDM bdm, String name, String keyColumn, String tableName) {
        this.bdm = bdm;
        this.keyColumn = keyColumn;
    }

    public void setMaster(BTable table) {
        master = table;
        table.parent = this;
    }

    public void addDetail(BTable table) {
        details.add(table);
        table.parent = this;
    }

    public void setspNew(BProcedure procedure) {
        spNew = procedure;
    }

    public void setspVoid(BProcedure procedure) {
        spVoid = procedure;
    }

    public BTable getMaster() {
        return master;
    }

    public BTable getDetail() {
        return getDetail(0);
    }

    public BTable getDetail(int index) {
        return details.get(index);
    }

    public StorageDataSet getDataSetMaster() {
        return master.getDataSet();
    }

    public StorageDataSet getDataSetDetail() {
        return getDataSetDetail(0);
    }

    public StorageDataSet getDataSetDetail(int index) {
        return details.get(index).getDataSet();
    }

    private List<BTable> tables() {
        List<BTable> tables = new ArrayList<>(details);
        tables.add(0, master);
        return tables;
    }

    /** Empties master and details and inserts an empty master row. */
    public void New() {
        for (BTable t : tables()) {
            t.getDataSet().emptyAllRows();
        }
        master.New();
    }

    /** Loads the document with the given number into master and details. */
    public void Load(String id) throws Exception {
        Connection conn = bdm.getDatabase().getJdbcConnection();
        for (BTable t : tables()) {
            t.load(conn, keyColumn, id);
        }
        if (getDataSetMaster().getRowCount() == 0) {
            throw new Exception("Data " + id + " tidak ditemukan");
        }
    }

    /**
     * Writes the document in one transaction. A saved document is first taken back by the
     * void-procedure and written anew, so the new-procedure applies it again with its changes.
     */
    public void Save() throws Exception {
        for (BTable t : tables()) {
            t.getDataSet().post();
        }
        String id = getDataSetMaster().getString(keyColumn);
        boolean again = !"AUTO".equals(id) && spVoid != null;
        Load(transaction(conn -> {
            if (again) {
                spVoid.execute(conn, id);
            }
            for (BTable t : tables()) {
                t.save(conn, again);
            }
            return "AUTO".equals(id) || again ? spNew.execute(conn, id) : id;
        }));
    }

    /** Runs the void-procedure on the saved document, then starts a new one. */
    public void Void() throws Exception {
        String id = getDataSetMaster().getString(keyColumn);
        transaction(conn -> spVoid.execute(conn, id));
        New();
    }

    private interface Work {
        String run(Connection conn) throws Exception;
    }

    /** Runs the work in one transaction, rolled back when it fails; gives the document's number. */
    private String transaction(Work work) throws Exception {
        Connection conn = bdm.getDatabase().getJdbcConnection();
        conn.setAutoCommit(false);
        try {
            String id = work.run(conn);
            conn.commit();
            return id;
        } catch (Exception e) {
            conn.rollback();
            throw e;
        } finally {
            conn.setAutoCommit(true);
        }
    }

    public void enableDataSetEvents(boolean enable) {
        for (BTable t : tables()) {
            t.getDataSet().enableDataSetEvents(enable);
        }
    }

    public void setBypass(boolean bypass) {
        for (BTable t : tables()) {
            t.bypass = bypass;
        }
    }
}
