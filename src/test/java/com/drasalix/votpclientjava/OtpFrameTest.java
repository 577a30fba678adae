/*
 * Drives OTPFrame through the GuiTestSupport helpers, one scenario per test: seed entry, PIN and
 * challenge to a passcode, seed reset, always-on-top and the about card. Each test starts a frame
 * with startOtpFrame and steps it by component field names, with messages and buttons matched
 * through bundle texts from text. Tests that close a frame and start another expect the second
 * start to keep what the first set, such as the entered seed or the always-on-top choice.
 */
package com.drasalix.votpclientjava;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.Test;

/**
 * OTPFrame from its main method, one test a job.
 */
class OtpFrameTest extends GuiTestSupport {

    @Test
    void opensSeedCardWithoutSeedAndPinCardWithOne() throws Exception {
        OTPFrame frame = startOtpFrame();
        enterSeed(frame, SEED);
        card(frame, "pinPanel");
        closeFrame(frame);

        // A fresh frame is expected on the PIN card, so the seed entered above must outlive the
        // closed frame.
        card(startOtpFrame(), "pinPanel");
    }

    @Test
    void seedEntryChecksPartsAndShowsSeed() throws Exception {
        OTPFrame frame = startOtpFrame();
        card(frame, "seedPanel");
        JPasswordField part1 = field(frame, "seed1TextField");
        // This first part is expected to bring the seedPart1Bad message, which answer dismisses.
        type(part1, "0abc");
        answer(text("seedPart1Bad_msgBoxLabel"));

        // The click is queued with later, so the cleared echo char is polled for rather than read
        // at once.
        later(((javax.swing.JCheckBox) field(frame, "seedShowCheckBox"))::doClick);
        waitFor("seed shown", () -> part1.getEchoChar() == 0);

        // Set with only the first part typed is expected to bring the seedBad message; cancel then
        // leaves the seed card for the PIN card.
        click(frame, text("set_button"));
        answer(text("seedBad_msgBoxLabel"));
        click(frame, text("cancel_button"));
        card(frame, "pinPanel");
    }

    @Test
    void passcodeShownCopiedAndReset() throws Exception {
        OTPFrame frame = startOtpFrame();
        enterSeed(frame, SEED);
        card(frame, "pinPanel");
        type(field(frame, "pinPwdField"), PIN);
        card(frame, "challengePanel");
        // This challenge is expected to be rejected, while CHALLENGE from GuiTestSupport is
        // accepted and leads to the passcode card.
        type(field(frame, "challengeTextField"), "01234567");
        answer(text("challengeBad_msgBoxLabel"));

        type(field(frame, "challengeTextField"), CHALLENGE);
        card(frame, "passcodePanel");
        // The field is read through onEdt, and the same passcode is expected on the system
        // clipboard.
        assertEquals(PASSCODE, onEdt(() -> ((javax.swing.JTextField) field(frame, "passcodeTextField")).getText()));
        assertEquals(PASSCODE, clipboardText());
        click(frame, text("reset_button"));
        card(frame, "pinPanel");
    }

    @Test
    void resetSeedAsksFirst() throws Exception {
        OTPFrame frame = startOtpFrame();
        enterSeed(frame, SEED);
        card(frame, "pinPanel");
        JMenuItem reset = field(frame, "resetMenuItem");

        // Answering No keeps the PIN card; the second click, answered Yes, goes back to seed
        // entry.
        later(reset::doClick);
        answer(text("sureToChangeSeed_msgBoxLabel"), "No");
        card(frame, "pinPanel");
        later(reset::doClick);
        answer(text("sureToChangeSeed_msgBoxLabel"), "Yes");
        card(frame, "seedPanel");
    }

    @Test
    void keepsAlwaysOnTop() throws Exception {
        OTPFrame frame = startOtpFrame();
        later(((JCheckBoxMenuItem) field(frame, "topMenuItem"))::doClick);
        waitFor("always on top", frame::isAlwaysOnTop);
        closeFrame(frame);

        // After a restart, the frame and its menu item are both expected to show the stored
        // always-on-top choice.
        OTPFrame again = startOtpFrame();
        assertTrue(again.isAlwaysOnTop());
        assertTrue(((JCheckBoxMenuItem) field(again, "topMenuItem")).getState());
    }

    @Test
    void aboutCardAndOk() throws Exception {
        OTPFrame frame = startOtpFrame();
        later(((JMenuItem) field(frame, "aboutMenuItem"))::doClick);
        card(frame, "helpPanel");
        assertEquals(text("productName"), ((JLabel) field(frame, "aboutLabel")).getText());
        // OK on the help card is expected to return to the PIN card.
        click(frame, text("ok_button"));
        card(frame, "pinPanel");
    }
}
