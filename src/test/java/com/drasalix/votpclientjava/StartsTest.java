package com.drasalix.votpclientjava;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

/**
 * The two programs from their main methods: texts, log, activation argument, always on top,
 * help and about.
 */
class StartsTest extends GuiTestSupport {

    @Test
    void mainFrameShowsBundleTextsAndDebugWritesLog() throws Exception {
        // The log is deleted first, so the final check can only pass on text written by this start
        // with -debug.
        Path log = Path.of(System.getProperty("user.home"), "OneTimePass.log");
        Files.createDirectories(log.getParent());
        Files.deleteIfExists(log);

        MainFrame.main(new String[] {"-debug"});
        answer(text("pleaseCreateId_msgBoxLabel"));
        MainFrame frame = waitForWindow(MainFrame.class);

        assertEquals(text("productNameShort"), frame.getTitle());
        JMenuBar bar = frame.getJMenuBar();
        // Menu items are checked by position, so reordering the menus or inserting items changes
        // which texts these lines compare.
        assertEquals(text("file_menu"), bar.getMenu(0).getText());
        assertEquals(text("selectId_menu"), bar.getMenu(0).getItem(2).getText());
        assertEquals(text("manageIds_menu"), bar.getMenu(0).getItem(3).getText());
        assertEquals(text("exit_menu"), bar.getMenu(0).getItem(5).getText());
        assertEquals(text("window_menu"), bar.getMenu(1).getText());
        assertEquals(text("showAlwaysOnTop_menu"), bar.getMenu(1).getItem(0).getText());
        assertEquals(text("help_menu"), bar.getMenu(2).getItem(0).getText());
        assertEquals(text("about_menu"), bar.getMenu(2).getItem(1).getText());
        assertTrue(Files.readString(log).contains("Debugging active..."));
    }

    @Test
    void argumentOpensWizardWithCodeFilledIn() throws Exception {
        // Seven '|'-separated fields, the same shape issue in ActivationServer returns before
        // Base64: ID, user, allowed clients, seed, phone, URL and a closing hash. The link wraps
        // the plain Base64 text without URL encoding.
        String payload = "ID7|user|JavaDes|seed|+43 1 234|http://localhost:1/x|sig";
        String link = "otp://" + Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8));

        MainFrame.main(new String[] {link});
        answer(text("pleaseCreateId_msgBoxLabel"));
        ActivateDialogNew wizard = waitForWindow(ActivateDialogNew.class);
        MainFrame frame = waitForWindow(MainFrame.class);
        // While the wizard is open, the main frame is expected to hold an ActivationWaitPanel.
        content(frame, ActivationWaitPanel.class);

        // The wizard's editable text area must hold the whole link given as the argument; continue
        // then moves on to the ActivationPanel step.
        assertEquals(link, onEdt(() -> find(wizard, JTextArea.class, JTextArea::isEditable).getText()));
        click(wizard, text("continue_button"));
        waitFor("activation step", () -> find(wizard, ActivationPanel.class));
    }

    @Test
    void mainFrameKeepsAlwaysOnTop() throws Exception {
        storeId("Work", SEED);
        MainFrame frame = startMainFrame();
        JCheckBoxMenuItem item = field(frame, "jCheckBoxMenuItemShowAlwaysOnTop");
        later(item::doClick);
        waitFor("always on top", frame::isAlwaysOnTop);
        closeFrame(frame);

        // A second start is expected to restore always-on-top on both the frame and the menu
        // item's selection.
        MainFrame again = startMainFrame();
        assertTrue(again.isAlwaysOnTop());
        assertTrue(((JCheckBoxMenuItem) field(again, "jCheckBoxMenuItemShowAlwaysOnTop")).isSelected());
    }

    @Test
    void helpShowsHelpPage() throws Exception {
        storeId("Work", SEED);
        MainFrame frame = startMainFrame();
        JMenuItem help = field(frame, "jMenuItemHelp");
        // Help must be bound to plain F1, with no modifier keys.
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), help.getAccelerator());
        later(help::doClick);

        HelpDialog dialog = waitForWindow(HelpDialog.class);
        assertEquals(text("onetimepassHelp_windowTitle"), dialog.getTitle());
        // The help page is only checked for containing the Manage IDs text, not for its full
        // content.
        assertTrue(onEdt(() -> find(dialog, JEditorPane.class).getText()).contains("Manage IDs"));
    }

    @Test
    void aboutShowsNameAndVersionThenOkGoesBack() throws Exception {
        storeId("Work", SEED);
        MainFrame frame = startMainFrame();
        content(frame, PinPanel.class);
        later(((JMenuItem) field(frame, "jMenuItemAbout"))::doClick);

        AboutPanel about = content(frame, AboutPanel.class);
        assertEquals(text("productName"), onEdt(() -> find(about, JLabel.class).getText()));
        // The version label is found by text containing productVersion, so that label may hold
        // more than the version alone.
        assertTrue(onEdt(() -> find(about, JLabel.class, l -> l.getText().contains(text("productVersion")))) != null);
        click(about, text("ok_button"));
        // OK is expected to put the PinPanel back as the frame's content.
        content(frame, PinPanel.class);
    }
}
