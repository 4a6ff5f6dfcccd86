package com.galdenix.koreksihppruislag;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.lib.dx.BDM;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Starts the program as its README does, on a database of its own made from the project's SQL
 * files, and drives its windows as a user would.
 */
public final class TestSupport {

    private static boolean started;

    private TestSupport() {
    }

    /** Creates the database test.db.name (default koreksihpp_test), once a run, and starts the program on it. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        String server = System.getProperty("test.db.server", "jdbc:postgresql://localhost:5432/");
        String user = System.getProperty("db.user", System.getProperty("user.name"));
        String db = System.getProperty("test.db.name", "koreksihpp_test");
        try (Connection c = DriverManager.getConnection(server + "postgres", user, "");
                Statement st = c.createStatement()) {
            st.execute("DROP DATABASE IF EXISTS " + db + " WITH (FORCE)");
            st.execute("CREATE DATABASE " + db);
        }
        try (Connection c = DriverManager.getConnection(server + db, user, "");
                Statement st = c.createStatement()) {
            st.execute(Files.readString(Path.of("stubs/sql/host.sql")));
            st.execute(Files.readString(Path.of("src/main/resources/sql/koreksihppruislag.sql")));
        }
        System.setProperty("db.url", server + db);
        System.setProperty("print.dir", "target/print");
        App.main(new String[0]);
        flush();
        started = true;
    }

    /** Lets the event thread finish what is queued (grid refreshes, the start). */
    public static void flush() throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            return;
        }
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Clicks the menu entry of the main window with the given text, and returns the frame it opened. */
    public static JInternalFrame menu(String text) throws Exception {
        JMenu menu = ScreenManager.getMainFrame().getJMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (text.equals(menu.getItem(i).getText())) {
                SwingUtilities.invokeAndWait(menu.getItem(i)::doClick);
                flush();
                return ((JDesktopPane) ScreenManager.getMainFrame().getContentPane()).getSelectedFrame();
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    /** The index-th component of the type inside the container, in the order they were added. */
    public static <T extends Component> T find(Container root, Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found.get(index);
    }

    private static <T extends Component> void collect(Container root, Class<T> type, List<T> found) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }

    /** Clicks the button with the given text inside the container. */
    public static void click(Container root, String text) throws Exception {
        AbstractButton b = button(root, text);
        if (SwingUtilities.isEventDispatchThread()) {
            b.doClick();
        } else {
            SwingUtilities.invokeAndWait(b::doClick);
        }
        flush();
    }

    private static AbstractButton button(Container root, String text) {
        List<AbstractButton> buttons = new ArrayList<>();
        collect(root, AbstractButton.class, buttons);
        for (AbstractButton b : buttons) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** A step of a test, which may fail. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs a step that opens a modal dialog in a thread of its own. */
    public static Thread async(Step step) {
        Thread t = new Thread(() -> {
            try {
                step.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        t.start();
        return t;
    }

    /** Waits for a shown dialog of the type. */
    public static <T extends Window> T window(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    flush();
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + type.getSimpleName());
    }

    /** Waits for a message box, answers it with the button of the given text and gives its message. */
    public static String answer(String button) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    String message = String.valueOf(pane.getMessage());
                    SwingUtilities.invokeAndWait(() -> button(pane, button).doClick());
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message shown");
    }

    /** The texts of a grid's column, found by its caption. */
    public static List<String> column(JTable table, String caption) throws Exception {
        flush();
        List<String> values = new ArrayList<>();
        int c = table.getColumnModel().getColumnIndex(caption);
        for (int r = 0; r < table.getRowCount(); r++) {
            values.add(String.valueOf(table.getValueAt(r, c)));
        }
        return values;
    }

    /** A value of the database, as the program's own look-ups read it. */
    public static Object value(String sql, Object... params) {
        return BDM.getDefault().queryValue(sql, params);
    }

    /** Clicks Print in the report window and gives the text of the PDF the printer stand-in wrote. */
    public static String print(Container report) throws Exception {
        File dir = new File("target/print");
        long before = System.currentTimeMillis();
        click(report, "Cetak");
        File[] pdfs = dir.listFiles((d, name) -> name.endsWith(".pdf") && new File(d, name).lastModified() >= before - 1000);
        if (pdfs == null || pdfs.length == 0) {
            throw new AssertionError("no PDF printed");
        }
        PdfReader reader = new PdfReader(pdfs[pdfs.length - 1].getPath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
        }
        reader.close();
        pdfs[pdfs.length - 1].delete();
        return text.toString();
    }

    public static BigDecimal cost(String itemid, String whid) {
        return (BigDecimal) value("SELECT cost FROM stock WHERE itemid = ? AND whid = ? AND pid = ''", itemid, whid);
    }
}
