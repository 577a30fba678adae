package com.drasalix.votpclientjava;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.drasalix.vsl.votpcore.vOTPCore;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Drives the real frames on the event thread: empty preferences before each test, every window
 * closed after it, and modal dialogs answered from the test thread.
 */
public abstract class GuiTestSupport {

    static final String SEED = "1a2b3c4d5e6f7a8b";
    static final String PIN = "abc123";
    static final String CHALLENGE = "12345678";
    // RC4 over the challenge with the key Encryptor builds, worked out apart from the code
    static final String PASSCODE = "4632a3b5";

    static void storeId(String name, String seed) {
        Settings.saveId("", name, new vOTPCore().EncryptSeed(seed), true);
    }

    @BeforeEach
    void clearPreferences() throws Exception {
        Preferences prefs = Preferences.userNodeForPackage(OTPFrame.class);
        for (String child : prefs.childrenNames()) {
            prefs.node(child).removeNode();
        }
        prefs.clear();
    }

    @AfterEach
    void closeWindows() throws Exception {
        // closing a modal dialog lets its caller go on, which may open the next one
        for (int i = 0; i < 50 && !showingWindows().isEmpty(); i++) {
            SwingUtilities.invokeLater(() -> {
                for (Window window : Window.getWindows()) {
                    window.dispose();
                }
            });
            Thread.sleep(100);
        }
    }

    private static List<Window> showingWindows() throws Exception {
        return onEdt(() -> {
            List<Window> windows = new ArrayList<>();
            for (Window window : Window.getWindows()) {
                if (window.isShowing()) {
                    windows.add(window);
                }
            }
            return windows;
        });
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            return call.call();
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception ex) {
                failure.set(ex);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /**
     * For actions that may open a modal dialog, which would block invokeAndWait.
     */
    static void later(Runnable action) {
        SwingUtilities.invokeLater(action);
    }

    static <T> T waitFor(String what, Callable<T> probe) throws Exception {
        for (int i = 0; i < 100; i++) {
            T value = onEdt(probe);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
        return null;
    }

    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && match.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Component> T find(Container root, Class<T> type) {
        return find(root, type, c -> true);
    }

    static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    static void click(Container root, String text) {
        later(() -> button(root, text).doClick());
    }

    static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
        return waitFor(type.getSimpleName(), () -> {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            return null;
        });
    }

    /**
     * Waits for a showing dialog that holds a component of this type, and returns that component.
     */
    static <T extends Component> T inShowingDialog(String what, Class<T> type) throws Exception {
        return waitFor(what, () -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && find((JDialog) window, type) != null) {
                    return find((JDialog) window, type);
                }
            }
            return null;
        });
    }

    /**
     * Waits for the message box with this text and presses one of its buttons.
     */
    static void answer(String message, String buttonText) throws Exception {
        JOptionPane pane = inShowingDialog("message \"" + message + "\"", JOptionPane.class);
        assertEquals(message, pane.getMessage());
        click(pane, buttonText);
        waitFor("message closed", () -> !pane.isShowing());
    }

    static void answer(String message) throws Exception {
        answer(message, "OK");
    }

    static String text(String key) {
        return Utils.getResource(key);
    }

    /**
     * Puts text into a field and releases a key there, as typing does.
     */
    static void type(JTextComponent field, String value) {
        later(() -> {
            field.setText(value);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED));
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static MainFrame startMainFrame(String... args) throws Exception {
        MainFrame.main(args);
        return waitForWindow(MainFrame.class);
    }

    /**
     * Starts MainFrame with no IDs stored and answers its first-start warning.
     */
    static MainFrame startWithoutIds() throws Exception {
        MainFrame.main(new String[0]);
        answer(text("pleaseCreateId_msgBoxLabel"));
        return waitForWindow(MainFrame.class);
    }

    static OTPFrame startOtpFrame() throws Exception {
        OTPFrame.main(new String[0]);
        return waitForWindow(OTPFrame.class);
    }

    /**
     * The panel MainFrame shows now, once it is of the expected type.
     */
    static <T extends Component> T content(MainFrame frame, Class<T> type) throws Exception {
        Container panel = field(frame, "jPanelContent");
        return waitFor(type.getSimpleName(), () -> {
            Component shown = panel.getComponentCount() == 1 ? panel.getComponent(0) : null;
            // laid out, so it is painted, not only added
            return type.isInstance(shown) && shown.isShowing() && shown.getWidth() > 0 ? type.cast(shown) : null;
        });
    }

    /**
     * The card OTPFrame shows now, once it is the expected one.
     */
    static Container card(OTPFrame frame, String fieldName) throws Exception {
        Container card = field(frame, fieldName);
        return waitFor(fieldName, () -> card.isShowing() ? card : null);
    }

    /**
     * Types the seed into OTPFrame's four parts and presses Set.
     */
    static void enterSeed(OTPFrame frame, String seed) throws Exception {
        card(frame, "seedPanel");
        onEdt(() -> {
            for (int part = 0; part < 4; part++) {
                ((JTextComponent) field(frame, "seed" + (part + 1) + "TextField")).setText(seed.substring(part * 4, part * 4 + 4));
            }
            return null;
        });
        click(frame, text("set_button"));
    }

    /**
     * Goes from OTPFrame's PIN card to the passcode card and returns the passcode shown.
     */
    static String otpFramePasscode(OTPFrame frame, String pin, String challenge) throws Exception {
        card(frame, "pinPanel");
        type(field(frame, "pinPwdField"), pin);
        card(frame, "challengePanel");
        type(field(frame, "challengeTextField"), challenge);
        card(frame, "passcodePanel");
        return onEdt(() -> ((JTextComponent) field(frame, "passcodeTextField")).getText());
    }

    static String clipboardText() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    static void closeFrame(Window frame) throws Exception {
        onEdt(() -> {
            frame.dispose();
            return null;
        });
    }
}
