package com.galdenix.koreksihppruislag.ui;

import static com.galdenix.koreksihppruislag.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.ui.myswing.BCboComboBox;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.bee.ui.myswing.PikVendor;
import com.galdenix.lib.dbswing.JBdbTable;
import com.borland.dbswing.JdbTextField;

import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J2: HPP corrections entered, saved, edited and voided in the entry form. */
class FrmRefhTest {

    @BeforeAll
    static void startProgram() throws Exception {
        start();
    }

    static void type(JTable table, int row, String caption, String text) throws Exception {
        flush();
        SwingUtilities.invokeAndWait(() -> table.setValueAt(text, row, table.getColumnModel().getColumnIndex(caption)));
        flush();
    }

    static void choose(JComboBox<?> combo, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (text.equals(String.valueOf(combo.getItemAt(i)))) {
                    combo.setSelectedIndex(i);
                }
            }
        });
        flush();
    }

    static JInternalFrame newCorrection(String vendor, String type) throws Exception {
        JInternalFrame f = menu("Koreksi HPP");
        SwingUtilities.invokeAndWait(() -> find(f, PikVendor.class, 0).setKeyValue(vendor));
        choose(find(f, BCboComboBox.class, 0), type);
        return f;
    }

    static String number(JInternalFrame f) {
        return find(f, JdbTextField.class, 0).getText();
    }

    static String save(JInternalFrame f) throws Exception {
        click(f, "Simpan");
        return number(f);
    }

    @Test
    void downCashWithTwoLinesLowersTheCostOfEachWarehouse() throws Exception {
        BigDecimal gd1 = cost("BRG04", "GD1");
        BigDecimal gd2 = cost("BRG04", "GD2");
        JInternalFrame f = newCorrection("V001", "HPP Turun - Tunai");
        choose(find(f, BCboComboBox.class, 1), "Kas Besar");
        JBdbTable lines = find(f, JBdbTable.class, 0);
        type(lines, 0, "Kode Item", "BRG04");
        type(lines, 0, "Koreksi/Unit", "1500");
        type(lines, 1, "Gudang", "GD2");
        type(lines, 1, "Kode Item", "BRG04");
        type(lines, 1, "Koreksi/Unit", "1000");
        assertEquals(gd1.subtract(new BigDecimal("1500")).toPlainString(), column(lines, "HPP Baru").get(0));
        assertEquals("2500.00", find(f, JdbTextField.class, 8).getText());

        String no = save(f);

        assertTrue(no.startsWith("KH-"), no);
        assertEquals(0, gd1.subtract(new BigDecimal("1500")).compareTo(cost("BRG04", "GD1")));
        assertEquals(0, gd2.subtract(new BigDecimal("1000")).compareTo(cost("BRG04", "GD2")));
        assertEquals(2L, value("SELECT count(*) FROM refhd WHERE refhno = ?", no));
    }
}
