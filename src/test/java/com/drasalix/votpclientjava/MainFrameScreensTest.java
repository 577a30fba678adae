/*
 * Exercises MainFrame one screen per test. Each test presets IDs with storeId or starts with none,
 * launches the frame through main and moves it between panels from the menu items or the mode
 * methods. It checks both what the panels show and what Settings holds afterwards. The passcode
 * test also starts OTPFrame with the same seed and PIN and requires the same passcode from it.
 */
package com.drasalix.votpclientjava;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drasalix.vsl.votpcore.vOTPCore;

import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.jupiter.api.Test;

/**
 * MainFrame's screens from its main method, one test a job.
 */
class MainFrameScreensTest extends GuiTestSupport {

    /**
     * Stored seeds are encrypted, so they are decrypted to compare with a plain seed.
     */
    static String storedSeed(String name) {
        return new vOTPCore().DecryptSeed(Settings.getIds().get(name));
    }

    /**
     * A TreeSet is used so the check does not depend on the list's order.
     */
    static Set<String> listed(IdManagementPanel panel) throws Exception {
        return onEdt(() -> {
            ListModel<?> model = find(panel, JList.class).getModel();
            Set<String> names = new java.util.TreeSet<>();
            for (int i = 0; i < model.getSize(); i++) {
                names.add((String) model.getElementAt(i));
            }
            return names;
        });
    }

    @Test
    void firstStartWarnsThenManagesIds() throws Exception {
        // With no IDs, the frame opens ID management after the warning, and the list is empty.
        IdManagementPanel panel = content(startWithoutIds(), IdManagementPanel.class);
        assertEquals(Set.of(), listed(panel));
    }

    @Test
    void manageIdsListsDeletesAndReturns() throws Exception {
        storeId("Home", SEED);
        storeId("Work", SEED);
        MainFrame frame = startMainFrame();
        content(frame, PinPanel.class);
        later(((JMenuItem) field(frame, "jMenuItemManageIds"))::doClick);

        IdManagementPanel panel = content(frame, IdManagementPanel.class);
        assertEquals(Set.of("Home", "Work"), listed(panel));
        // Delete stays disabled until an entry is selected.
        assertFalse(button(panel, text("delete_button")).isEnabled());
        onEdt(() -> {
            find(panel, JList.class).setSelectedValue("Home", false);
            return null;
        });
        click(panel, text("delete_button"));
        // The click is queued, so the test waits for the list to change before checking Settings.
        waitFor("Home deleted", () -> listed(panel).equals(Set.of("Work")));
        assertEquals(Set.of("Work"), Settings.getIds().keySet());

        click(panel, text("new_button"));
        IdNamePanel name = content(frame, IdNamePanel.class);
        // Cancel on the naming step goes back to management, and OK there returns to the PIN
        // screen.
        click(name, text("cancel_button"));
        click(content(frame, IdManagementPanel.class), text("ok_button"));
        content(frame, PinPanel.class);
    }

    @Test
    void namingRefusesExistingIgnoresBlankAndRenames() throws Exception {
        storeId("Work", SEED);
        MainFrame frame = startMainFrame();
        later(frame::idManagementMode);
        IdManagementPanel manage = content(frame, IdManagementPanel.class);
        click(manage, text("new_button"));

        IdNamePanel name = content(frame, IdNamePanel.class);
        JTextField field = find(name, JTextField.class);
        onEdt(() -> {
            field.setText("Work");
            return null;
        });
        // A name already stored is refused with a message.
        click(name, text("ok_button"));
        answer(text("idAlreadyExists_msgBoxLabel"));
        onEdt(() -> {
            field.setText("   ");
            return null;
        });
        // A blank name brings no message; the same panel instance must still be showing.
        click(name, text("ok_button"));
        // An empty round trip on the event thread lets the queued click run before the panel is
        // checked.
        onEdt(() -> null);
        assertEquals(name, content(frame, IdNamePanel.class));

        // edit keeps the seed step and stores under the new name only
        later(frame::idManagementMode);
        IdManagementPanel again = content(frame, IdManagementPanel.class);
        onEdt(() -> {
            find(again, JList.class).setSelectedValue("Work", false);
            return null;
        });
        click(again, text("edit_button"));
        IdNamePanel edit = content(frame, IdNamePanel.class);
        assertEquals("Work", onEdt(() -> find(edit, JTextField.class).getText()));
        onEdt(() -> {
            find(edit, JTextField.class).setText("Office");
            return null;
        });
        click(edit, text("ok_button"));
        // Renaming goes on to the seed step, where the seed must be entered again.
        IdSeedPanel seed = content(frame, IdSeedPanel.class);
        type(find(seed, JPasswordField.class), SEED);
        // Sixteen characters typed into the first field are split into groups of four, so the
        // first field keeps four.
        waitFor("seed split", () -> find(seed, JPasswordField.class).getPassword().length == 4);
        click(seed, text("ok_button"));
        content(frame, PinPanel.class);
        // The old name is gone, and the current mark follows the rename.
        assertEquals(Set.of("Office"), Settings.getIds().keySet());
        assertEquals("Office", Settings.getCurrentId());
    }

    @Test
    void seedEntrySplitsShowsWarnsAndStores() throws Exception {
        MainFrame frame = startWithoutIds();
        later(() -> frame.idSeedMode("", "Work"));
        IdSeedPanel panel = content(frame, IdSeedPanel.class);
        JPasswordField first = find(panel, JPasswordField.class);

        // Fifteen hex digits, one short, are rejected even with dashes between the groups.
        type(first, "1a2b-3c4d-5e6f-7a8");
        click(panel, text("ok_button"));
        answer(text("seedBad_label"));
        // Spaces around and between the groups are dropped, and the digits are split across the
        // fields.
        type(first, " 1a2b 3c4d 5e6f 7a8b ");
        waitFor("seed split", () -> new String(first.getPassword()).equals("1a2b"));
        // The check box shows the seed, so the fields' echo character becomes 0.
        later(find(panel, JCheckBox.class)::doClick);
        waitFor("seed shown", () -> first.getEchoChar() == 0);

        click(panel, text("ok_button"));
        content(frame, PinPanel.class);
        assertEquals(SEED, storedSeed("Work"));
        assertEquals("Work", Settings.getCurrentId());

        // Opening the seed step for an existing ID and cancelling returns to ID management, not to
        // the PIN screen.
        later(() -> frame.idSeedMode("Work", "Work"));
        click(content(frame, IdSeedPanel.class), text("cancel_button"));
        content(frame, IdManagementPanel.class);
    }

    @Test
    void selectIdMenuSwitchesCurrentId() throws Exception {
        storeId("Home", SEED);
        storeId("Work", SEED);
        MainFrame frame = startMainFrame();
        JMenu select = field(frame, "jMenuSelectId");
        JMenuItem home = onEdt(() -> {
            for (int i = 0; i < select.getItemCount(); i++) {
                if (select.getItem(i).getText().equals("Home")) {
                    return select.getItem(i);
                }
            }
            return null;
        });
        // The menu holds one item per stored ID, and none is selected before a choice.
        assertEquals(2, select.getItemCount());
        assertFalse(home.isSelected());

        later(home::doClick);
        waitFor("Home current", () -> Settings.getCurrentId().equals("Home"));
        assertTrue(home.isSelected());
        // The status line ends with the name of the ID now current.
        assertTrue(((javax.swing.JLabel) field(frame, "jLabelStatus")).getText().endsWith("Home"));
    }

    @Test
    void passcodeMatchesOtpFrameAndIsCopied() throws Exception {
        storeId("Work", SEED);
        MainFrame frame = startMainFrame();
        type(find(content(frame, PinPanel.class), JPasswordField.class), PIN);
        JTextField challenge = find(content(frame, ChallengePanel.class), JTextField.class);
        // A letter in the challenge brings a message; the field is then retyped with digits only.
        type(challenge, "1234567a");
        answer(text("challengeBad_msgBoxLabel"));
        type(challenge, CHALLENGE);

        OtpPanel otp = content(frame, OtpPanel.class);
        String passcode = onEdt(() -> find(otp, JTextField.class).getText());
        // The passcode shown is also put on the system clipboard.
        assertEquals(passcode, clipboardText());
        click(otp, text("reset_button"));
        content(frame, PinPanel.class);
        closeFrame(frame);

        OTPFrame other = startOtpFrame();
        enterSeed(other, SEED);
        // OTPFrame with the same seed, PIN and challenge must show the same passcode as MainFrame.
        assertEquals(otpFramePasscode(other, PIN, CHALLENGE), passcode);
    }

    @Test
    void badStoredSeedWarnsThenManagesIds() throws Exception {
        // This seed differs from SEED only in its first digit, yet the frame warns at start and
        // opens ID management instead of the PIN screen.
        Settings.saveId("", "Work", new vOTPCore().EncryptSeed("0a2b3c4d5e6f7a8b"), true);
        MainFrame.main(new String[0]);
        answer(text("seedBadMgmt_msgBoxLabel"));
        content(waitForWindow(MainFrame.class), IdManagementPanel.class);
    }
}
