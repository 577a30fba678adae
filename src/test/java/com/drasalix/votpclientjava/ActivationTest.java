/*
 * Runs keyfile import and the Activation Wizard end to end against an ActivationServer that serves
 * from a fresh temp directory on a loopback port. The server issues ID1 before each test and is
 * stopped after it. Helpers build what the GUI is fed: payloads with one field swapped, keyfiles
 * re-signed for another client, and phone codes that the server works out for the challenge a
 * dialog shows. They then press buttons through GuiTestSupport. Bad codes, foreign clients and
 * unreachable servers must each end in their own message box. The good path must give the known
 * PASSCODE and set the current ID.
 */
package com.drasalix.votpclientjava;

import static org.junit.jupiter.api.Assertions.assertEquals;

import activationserver.ActivationServer;

import java.awt.Container;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Keyfile import and the Activation Wizard against the activation server's stand-in, which runs
 * on a free loopback port and has issued ID1 with SEED to USER.
 */
class ActivationTest extends GuiTestSupport {

    static final String ID = "ID1";
    static final String USER = "alice";
    static final String PHONE = "+41 44 000 00 00";
    /**
     * Stored under "Work" before the telephone wizard runs, so PASSCODE at its end can only come
     * from the newly activated ID, which has SEED.
     */
    static final String OTHER_SEED = "9f8e7d6c5b4a3f2e";

    /**
     * JUnit makes a new directory for each test; keyfiles are read from it as id + ".votp".
     */
    @TempDir
    Path m_dir;
    ActivationServer m_server;
    /**
     * Base64 text of '|'-separated fields as issue returns it; the wizard takes it as the
     * activation code, and payload(int, String) rewrites it.
     */
    String m_payload;

    @BeforeEach
    void startServer() throws Exception {
        // The port is picked first because the WSDL URL built from it is put into the payload, so
        // serve and issue must use the same number.
        int port = freePort();
        m_server = new ActivationServer(m_dir);
        m_server.serve(port);
        m_payload = m_server.issue(ID, USER, SEED, PHONE, ActivationServer.wsdlUrl(port));
    }

    @AfterEach
    void stopServer() {
        m_server.stop();
    }

    /**
     * Port 0 lets the OS choose an unused loopback port; the socket closes on return, so the
     * number is only known free at that moment, and passing it to wsdlUrl without serving yields
     * an address where nothing listens.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /**
     * The payload with one of its '|' fields replaced.
     */
    String payload(int index, String value) {
        // split drops trailing empty fields, so index must name an existing field; payload(2,
        // "OtherClient") swaps the client name, 1 the user and 5 the WSDL address.
        String[] fields = new String(Base64.getDecoder().decode(m_payload), StandardCharsets.UTF_8).split("\\|");
        fields[index] = value;
        return Base64.getEncoder().encodeToString(String.join("|", fields).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Signs the keyfile of id anew for OtherClient and puts an unsigned list naming this client
     * before its Data.
     */
    void signForOtherClient(String id) throws Exception {
        Path file = m_dir.resolve(id + ".votp");
        // Every element whose whole text is JavaDes is renamed, including the one the signature
        // covers.
        String xml = Files.readString(file).replace(">JavaDes<", ">OtherClient<");
        // The substring starts at the <Data> tag itself, and the regex strips it with every inner
        // tag, leaving only the text the signature covers.
        String data = xml.substring(xml.indexOf("<Data>"), xml.indexOf("</Data>")).replaceAll("<[^>]*>", "");
        // The seed key is derived from the server's code for CHALLENGE, the same way a phone
        // activation derives it.
        String seedKey = KeyfileHelper.GetKeyFromActivationCode(m_server.code(id, CHALLENGE), CHALLENGE);
        String signature = KeyfileHelper.CreateHash(seedKey, data);
        // The signature is swapped first; AllowedClients is then put before Data, outside the
        // signed text, so a correct signature cannot make that list count.
        Files.writeString(file, xml.replaceAll("<Signature>.*</Signature>", "<Signature>" + signature + "</Signature>")
                .replace("<Data>", "<AllowedClients>JavaDes</AllowedClients><Data>"));
    }

    /**
     * Presses Import, picks the keyfile in the file chooser and returns the ActivateDialog.
     */
    ActivateDialog importKeyfile(Container screen, String id) throws Exception {
        // Import opens a modal chooser, so the click is queued and the chooser is found by polling
        // rather than by a blocking call.
        click(screen, text("import_button"));
        JFileChooser chooser = inShowingDialog("file chooser", JFileChooser.class);
        // Selecting and approving run on the event thread; approval closes the chooser, after
        // which the ActivateDialog for that keyfile is awaited.
        later(() -> {
            chooser.setSelectedFile(new File(m_dir.toFile(), id + ".votp"));
            chooser.approveSelection();
        });
        return waitForWindow(ActivateDialog.class);
    }

    static String challengeShown(ActivationPhonePanel phone) throws Exception {
        // A phone code only fits the challenge shown in this label, so codes are computed from it;
        // a code for CHALLENGE fails in the first test.
        return onEdt(() -> ((JLabel) field(phone, "jLabelChallenge")).getText());
    }

    static void setText(JTextComponent field, String value) throws Exception {
        onEdt(() -> {
            field.setText(value);
            return null;
        });
    }

    static String mainFramePasscode(MainFrame frame) throws Exception {
        // Typing the PIN and then the challenge moves the frame on; content waits until each panel
        // is shown, so OtpPanel already holds the passcode when it is read.
        type(find(content(frame, PinPanel.class), JPasswordField.class), PIN);
        type(find(content(frame, ChallengePanel.class), JTextField.class), CHALLENGE);
        OtpPanel otp = content(frame, OtpPanel.class);
        return onEdt(() -> find(otp, JTextField.class).getText());
    }

    /**
     * Opens the wizard with this code and presses Continue.
     */
    static ActivateDialogNew wizardWith(MainFrame frame, String code) throws Exception {
        // activationMode may open a modal dialog, which would block invokeAndWait, so it is
        // queued.
        later(() -> frame.activationMode(code));
        ActivateDialogNew wizard = waitForWindow(ActivateDialogNew.class);
        click(wizard, text("continue_button"));
        return wizard;
    }

    static ActivationPanel activationStep(ActivateDialogNew wizard) throws Exception {
        return waitFor("activation step", () -> find(wizard, ActivationPanel.class));
    }

    static void finishAs(ActivateDialogNew wizard, String name) throws Exception {
        // Looked up afresh on each call, so after a name clash the second call reaches the finish
        // step again.
        ActivationFinishPanel finish = waitFor("finish step", () -> find(wizard, ActivationFinishPanel.class));
        setText(find(finish, JTextField.class), name);
        click(finish, text("activationFinish_label"));
    }

    @Test
    void seedScreenImportsKeyfileWithPhoneCode() throws Exception {
        MainFrame frame = startWithoutIds();
        later(() -> frame.idSeedMode("", "Work"));
        IdSeedPanel panel = content(frame, IdSeedPanel.class);

        // a code read out for another challenge does not unlock the keyfile
        ActivateDialog dialog = importKeyfile(panel, ID);
        // This code was made for CHALLENGE, not for the challenge the dialog shows, so the keyfile
        // stays locked.
        setText(dialog.m_phonePanel.jTextFieldActivationCode, m_server.code(ID, CHALLENGE));
        click(dialog, text("activate_button"));
        answer(text("keyfileInvalid_label"));

        // only the signed client list counts
        m_server.issue("ID2", USER, SEED, PHONE, ActivationServer.wsdlUrl(freePort()));
        signForOtherClient("ID2");
        ActivateDialog other = importKeyfile(panel, "ID2");
        // The code fits the shown challenge, so only the client check can make this import fail.
        setText(other.m_phonePanel.jTextFieldActivationCode, m_server.code("ID2", challengeShown(other.m_phonePanel)));
        click(other, text("activate_button"));
        answer(text("keyfileInvalid_label"));

        ActivateDialog again = importKeyfile(panel, ID);
        setText(again.m_phonePanel.jTextFieldActivationCode, m_server.code(ID, challengeShown(again.m_phonePanel)));
        click(again, text("activate_button"));
        // PASSCODE from PIN and CHALLENGE proves the stored seed is SEED; the current ID is the
        // name that idSeedMode was given.
        assertEquals(PASSCODE, mainFramePasscode(frame));
        assertEquals("Work", Settings.getCurrentId());
    }

    @Test
    void seedScreenImportsKeyfileOnline() throws Exception {
        MainFrame frame = startWithoutIds();
        later(() -> frame.idSeedMode("", "Work"));
        IdSeedPanel panel = content(frame, IdSeedPanel.class);

        // no server at the keyfile's address: no code
        m_server.issue("ID2", USER, SEED, PHONE, ActivationServer.wsdlUrl(freePort()));
        click(importKeyfile(panel, "ID2"), text("online_button"));
        answer(text("activationCodeInvalid_label"));

        // ID1's payload points at the served port, so online activation gets a code here.
        click(importKeyfile(panel, ID), text("online_button"));
        assertEquals(PASSCODE, mainFramePasscode(frame));
        assertEquals("Work", Settings.getCurrentId());
    }

    @Test
    void otpFrameImportsKeyfileOnlineAfterBadPhoneCode() throws Exception {
        OTPFrame frame = startOtpFrame();
        card(frame, "seedPanel");

        ActivateDialog dialog = importKeyfile(frame, ID);
        // The OTP frame reports a bad phone code under its own message key,
        // keyfileInvalid_msgBoxLabel.
        setText(dialog.m_phonePanel.jTextFieldActivationCode, "yyyyyyyyyyyy");
        click(dialog, text("activate_button"));
        answer(text("keyfileInvalid_msgBoxLabel"));

        click(importKeyfile(frame, ID), text("online_button"));
        assertEquals(PASSCODE, otpFramePasscode(frame, PIN, CHALLENGE));
    }

    @Test
    void wizardActivatesByTelephone() throws Exception {
        storeId("Work", OTHER_SEED);
        MainFrame frame = startMainFrame();
        content(frame, PinPanel.class);
        later(((JMenuItem) field(frame, "jMenuItemActivationWizard"))::doClick);
        ActivateDialogNew wizard = waitForWindow(ActivateDialogNew.class);

        // The only editable text area is the code input; read-only areas in the wizard are
        // skipped.
        JTextArea code = find(wizard, JTextArea.class, JTextArea::isEditable);
        setText(code, "not a code");
        click(wizard, text("continue_button"));
        answer(text("activationCodeInvalid_label"));
        setText(code, m_payload);
        click(wizard, text("continue_button"));

        ActivationPanel step = activationStep(wizard);
        click(step, text("continue_button"));
        // Continuing before choosing telephone or online only brings up a message, and the step
        // stays open.
        answer(text("activationNoActivationMethod_msgBoxLabel"));
        click(step, text("telephone_button"));
        ActivationPhonePanel phone = waitFor("telephone", () -> find(step, ActivationPhonePanel.class));
        setText(phone.jTextFieldActivationCode, "yyyyyyyyyyyy");
        click(step, text("continue_button"));
        answer(text("keyfileInvalid_label"));
        setText(phone.jTextFieldActivationCode, m_server.code(ID, challengeShown(phone)));
        click(step, text("continue_button"));

        // "Work" already exists with OTHER_SEED, so this name is refused and the finish step is
        // used again with "Phone".
        finishAs(wizard, "Work");
        answer(text("idAlreadyExists_msgBoxLabel"));
        finishAs(wizard, "Phone");
        assertEquals(PASSCODE, mainFramePasscode(frame));
        assertEquals("Phone", Settings.getCurrentId());
    }

    @Test
    void wizardActivatesOnline() throws Exception {
        MainFrame frame = startWithoutIds();
        ActivationPanel step = activationStep(wizardWith(frame, "otp://" + URLEncoder.encode(m_payload, StandardCharsets.UTF_8)));
        click(step, text("online_button"));
        waitFor("online", () -> find(step, ActivationOnlinePanel.class));
        click(step, text("continue_button"));
        finishAs(waitForWindow(ActivateDialogNew.class), "Default");
        assertEquals(PASSCODE, mainFramePasscode(frame));
        assertEquals("Default", Settings.getCurrentId());
    }

    @Test
    void wizardReportsClientAndServerProblems() throws Exception {
        storeId("Work", SEED);
        MainFrame frame = startMainFrame();
        content(frame, PinPanel.class);

        // The client field is changed without re-signing, and the wizard refuses it right after
        // Continue.
        ActivateDialogNew wizard = wizardWith(frame, payload(2, "OtherClient"));
        answer(text("activationClientNotSupported_msgBoxLabel"));
        closeFrame(wizard);

        // the server gives an empty code for a user it did not issue the ID to
        String[][] cases = {
            {"1", "mallory", "activationErrorAlreadyActivated_msgBoxLabel"},
            {"5", ActivationServer.wsdlUrl(freePort()), "activationErrorConnection_msgBoxLabel"}};
        for (String[] problem : cases) {
            // Each case starts from the PIN screen again, since the wizard before it was closed.
            content(frame, PinPanel.class);
            wizard = wizardWith(frame, payload(Integer.parseInt(problem[0]), problem[1]));
            ActivationPanel step = activationStep(wizard);
            click(step, text("online_button"));
            waitFor("online", () -> find(step, ActivationOnlinePanel.class));
            click(step, text("continue_button"));
            answer(text(problem[2]));
            closeFrame(wizard);
        }
        // None of the refused activations added an ID; only "Work" from storeId is left.
        assertEquals(Set.of("Work"), Settings.getIds().keySet());
    }
}
