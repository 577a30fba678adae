/*
 * Swing window for a one-time passcode client: a stored seed, a PIN typed into a password field
 * and a typed eight-digit challenge are combined by Encryptor into a passcode, which is shown and
 * copied to the system clipboard. A CardLayout centre panel switches between seed, PIN, challenge,
 * passcode and help cards; each show method sets the reset menu item's visibility and the status
 * text before flipping the card. Key-release listeners drive the flow: CheckPIN moves to the
 * challenge card once the PIN reaches six characters, and CheckChallenge builds the passcode once
 * the challenge reaches eight. The seed lives in this package's user Preferences node and passes
 * through Protector on store and load. It is either typed into four four-character fields or taken
 * from an XML keyfile unlocked by an activation code, which is typed in or fetched from a SOAP
 * service.
 */
package com.drasalix.votpclientjava;

import GalleVia.GalleViaSoap;
import GalleVia.GalleVia_2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Also the clipboard owner for the passcode that showPasscodePanel copies, so the system clipboard
 * can call back into it.
 */
public final class OTPFrame extends JFrame implements ClipboardOwner {
    
    /**
     * Client name handed to KeyfileBuilder.Check together with the derived seed key when a keyfile
     * is imported.
     */
    private static final String CLIENT_NAME = "JavaDes";
    /**
     * Preferences key under which storeSeed writes and getSeed reads the Protector-encrypted seed
     * bytes.
     */
    private static final String STORE_VALUE_NAME = "Seed";
    /**
     * Preferences key for the always-on-top choice, read in initJFrame and written by the Window
     * menu toggle.
     */
    private static final String ALWAYSONTOP_VALUE_NAME = "AlwaysOnTop";
    
    /**
     * Fetched once, when the frame is constructed, from the toolkit; showPasscodePanel writes
     * every passcode here.
     */
    private java.awt.datatransfer.Clipboard clipboard = getToolkit().getSystemClipboard();
    
    /**
     * Assigned in the constructor before any init method runs, because initJFrame reads the
     * always-on-top flag from it.
     */
    private Preferences appPrefs=null;
    
    public OTPFrame() {
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // The user node for this package holds both the encrypted seed and the always-on-top flag,
        // so they persist across runs for the same OS user.
        appPrefs = Preferences.userNodeForPackage(OTPFrame.class);
        // Order matters: the menu and every card panel must exist before initCenterPanel adds the
        // cards and initJFrame installs the menu bar and sets the check item's state.
        initMenu();
        initPicturePanel();
        initStatusPanel();
        initPinPanel();
        initSeedPanel();
        initPasscodePanel();
        initChallengePanel();
        initHelpPanel();
        initCenterPanel();
        initJFrame();
        // Chosen only after all widgets exist, because both show methods clear fields, set the
        // status label and flip the centre panel's CardLayout.
        String seed = getSeed();
        // A stored seed that passes the Hexa16 test opens on the PIN card; on first run, or when
        // getSeed returns anything failing the test, the user starts on seed entry.
        if (FormatCheck.Hexa16(seed))
            showPinPanel();
        else
            showSeedPanel();
    }
 
    /**
     * Called when another program replaces the passcode on the clipboard; nothing is done in
     * response.
     */
    @Override
    public void lostOwnership(java.awt.datatransfer.Clipboard clipboard, java.awt.datatransfer.Transferable contents){
    }
    
    /**
     * Widgets shared between the init methods, the key handlers and the show methods; each is
     * created once in its init method and reused for the life of the frame.
     */
    private JPanel centerPanel;
    private JPanel statusPanel;
    private JLabel statusLabel;
    private JPanel picturePanel;
    private JLabel pictureLabel;
    private JPanel pinPanel;
    private JPasswordField pinPwdField;
    private JPanel seedPanel;
    private JPasswordField seed1TextField;
    private JPasswordField seed2TextField;
    private JPasswordField seed3TextField;
    private JPasswordField seed4TextField;
    private JCheckBox seedShowCheckBox;
    private JButton importButton;
    private JButton setButton;
    private JButton cancelButton;
    private JPanel passcodePanel;
    private JTextField passcodeTextField;
    private JButton resetButton;
    private JPanel challengePanel;
    private JTextField challengeTextField;
    private JPanel helpPanel;
    private JLabel aboutLabel;
    private JButton okButton;
    private JLabel versionLabel;
    
    private javax.swing.JMenuItem aboutMenuItem;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenuBar mainMenuBar;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenuItem resetMenuItem;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JCheckBoxMenuItem topMenuItem;
    private javax.swing.JMenu windowMenu;
    
    /**
     * Builds File (seed reset, exit), Window (always on top) and Help (about) menus; labels come
     * from Utils.getResource so all text is looked up by key.
     */
    private void initMenu(){
        
        mainMenuBar = new JMenuBar();
        fileMenu = new JMenu();
        resetMenuItem = new JMenuItem();
        exitMenuItem = new JMenuItem();
        windowMenu = new JMenu();
        topMenuItem = new JCheckBoxMenuItem();
        helpMenu = new JMenu();
        aboutMenuItem = new JMenuItem();
        
        fileMenu.setText(com.drasalix.votpclientjava.Utils.getResource("file_menuItem"));
        resetMenuItem.setText(com.drasalix.votpclientjava.Utils.getResource("seedReset_menuItem"));
        exitMenuItem.setText(com.drasalix.votpclientjava.Utils.getResource("exit_menuItem"));
        resetMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetMenuItemActionPerformed(evt);
            }
        });
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Ends the JVM directly with status 0, the same way the EXIT_ON_CLOSE default
                // close operation does.
                System.exit(0);
            }
        });
        fileMenu.add(resetMenuItem);
        fileMenu.addSeparator();
        fileMenu.add(exitMenuItem);
        mainMenuBar.add(fileMenu);
        windowMenu.setText(com.drasalix.votpclientjava.Utils.getResource("window_menuItem"));
        topMenuItem.setText(com.drasalix.votpclientjava.Utils.getResource("showAlwaysOnTop_menuItem"));
        // A JCheckBoxMenuItem flips its own state before the listener runs, so
        // topMenuItemActionPerformed reads the new value.
        topMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                topMenuItemActionPerformed(evt);
            }
        });
        windowMenu.add(topMenuItem);
        mainMenuBar.add(windowMenu);
        helpMenu.setText(com.drasalix.votpclientjava.Utils.getResource("help_menuItem"));
        aboutMenuItem.setText(com.drasalix.votpclientjava.Utils.getResource("about_menuItem"));
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutMenuItem);
        mainMenuBar.add(helpMenu);        
    }
    
    /**
     * The PIN card; only keyReleased is handled, so any character reaches the field and CheckPIN
     * sees the text after the key has taken effect.
     */
    private void initPinPanel(){
        pinPanel = new JPanel();
        pinPwdField = new JPasswordField();
        pinPwdField.setText(null);
        pinPwdField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                pinPwdFieldKeyReleased(evt);
            }
        });
        pinPanel.add(pinPwdField);
        // With a null layout the child bounds below fix positions; the panel's own bounds are
        // overridden once CardLayout sizes the card.
        pinPanel.setLayout(null);
        pinPanel.setBounds(0, 0, 260, 70);
        pinPwdField.setBounds(100, 35, 60, 24);
    }
    
    /**
     * The seed card: four masked fields of four characters each, a show-seed toggle, and Import,
     * Set and Cancel buttons.
     */
    private void initSeedPanel(){
        seedPanel = new JPanel();
        importButton = new JButton();
        setButton = new JButton();
        cancelButton = new JButton();
        seed1TextField = new JPasswordField();
        seed2TextField = new JPasswordField();
        seed3TextField = new JPasswordField();
        seed4TextField = new JPasswordField();
        seedShowCheckBox = new JCheckBox();
        seedShowCheckBox.setText(com.drasalix.votpclientjava.Utils.getResource("showSeed_checkbox"));
        importButton.setText(com.drasalix.votpclientjava.Utils.getResource("import_button"));
        setButton.setText(com.drasalix.votpclientjava.Utils.getResource("set_button"));
        cancelButton.setText(com.drasalix.votpclientjava.Utils.getResource("cancel_button"));
        
        seedShowCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                switchSeedVisibility(seedShowCheckBox.isSelected());
            }
        });        
        importButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importButtonActionPerformed(evt);
            }
        });        
        setButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setButtonActionPerformed(evt);
            }
        });
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        // keyTyped filters and caps characters before they are inserted; keyReleased then runs
        // CheckSEED on the resulting text so focus can advance. All four fields share the same two
        // handlers.
        seed1TextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                seedTextFieldKeyTyped(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                seedTextFieldKeyReleased(evt);
            }
        });
        seed2TextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                seedTextFieldKeyTyped(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                seedTextFieldKeyReleased(evt);
            }
        });
        seed3TextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                seedTextFieldKeyTyped(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                seedTextFieldKeyReleased(evt);
            }
        });
        seed4TextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                seedTextFieldKeyTyped(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                seedTextFieldKeyReleased(evt);
            }
        });
        
        seedPanel.add(seed1TextField);
        seedPanel.add(seed2TextField);
        seedPanel.add(seed3TextField);
        seedPanel.add(seed4TextField);
        seedPanel.add(seedShowCheckBox);
        seedPanel.add(importButton);
        seedPanel.add(setButton);
        seedPanel.add(cancelButton);
        // Absolute positions, as on the other cards, so these bounds are what lay out the card
        // inside the 260-pixel-wide window.
        seedPanel.setLayout(null);
        seedPanel.setBounds(0, 0, 260, 70);
        seed1TextField.setBounds(30, 10, 45, 24);
        seed2TextField.setBounds(80, 10, 45, 24);
        seed3TextField.setBounds(130, 10, 45, 24);
        seed4TextField.setBounds(180, 10, 45, 24);
        seedShowCheckBox.setBounds(140, 37, 250, 24);
        importButton.setBounds(5, 65, 90, 24);
        setButton.setBounds(100, 65, 60, 24);
        cancelButton.setBounds(165, 65, 85, 24);
        
        // Starts with the seed masked; the check box is created unselected, so its state matches.
        switchSeedVisibility(false);
    }
    
    /**
     * Applies one echo character to all four seed fields so they are always masked or shown
     * together.
     */
    private void switchSeedVisibility(boolean visible){
        char echoChar='*';
        // For JPasswordField an echo char of 0 shows the typed text as is; otherwise each
        // character is drawn as '*'.
        if (visible)
            echoChar=0;
        seed1TextField.setEchoChar(echoChar);
        seed2TextField.setEchoChar(echoChar);
        seed3TextField.setEchoChar(echoChar);
        seed4TextField.setEchoChar(echoChar);
    }
    
    /**
     * The passcode card: a read-only field holding the result and a Reset button that returns to
     * the PIN card.
     */
    private void initPasscodePanel(){
        passcodePanel = new JPanel();
        resetButton = new JButton();
        passcodeTextField = new JTextField();
        
        resetButton.setText(com.drasalix.votpclientjava.Utils.getResource("reset_button"));
        
        // Read-only so the user can select and copy the passcode but not alter it.
        passcodeTextField.setEditable(false);
        
        resetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetButtonActionPerformed(evt);
            }
        });        
        passcodePanel.add(passcodeTextField);
        passcodePanel.add(resetButton);
        passcodePanel.setLayout(null);
        passcodePanel.setBounds(0, 0, 260, 70);
        passcodeTextField.setBounds(95, 20, 70, 24);
        resetButton.setBounds(80, 52, 100, 24);
    }
    
    /**
     * The challenge card: keyTyped lets only decimal digits, backspace and delete through, and
     * keyReleased runs CheckChallenge on the result.
     */
    private void initChallengePanel(){
        challengePanel = new JPanel();
        challengeTextField = new JTextField();
        challengeTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                challengeTextFieldKeyTyped(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                challengeTextFieldKeyReleased(evt);
            }
        });
        challengePanel.add(challengeTextField);
        challengePanel.setLayout(null);
        challengePanel.setBounds(0, 0, 260, 70);
        challengeTextField.setBounds(90, 35, 80, 24);
    }
    
    /**
     * The about card shown from Help > About; its OK button returns to the PIN card.
     */
    private void initHelpPanel(){
        helpPanel = new JPanel();
        aboutLabel = new JLabel();
        versionLabel = new JLabel();
        okButton = new JButton();
        
        aboutLabel.setText(com.drasalix.votpclientjava.Utils.getResource("productName"));
        // Joins two resource strings with a single space, e.g. a version label and a product
        // version.
        versionLabel.setText(com.drasalix.votpclientjava.Utils.getResource("version_label") + " " + com.drasalix.votpclientjava.Utils.getResource("productVersion"));
        okButton.setText(com.drasalix.votpclientjava.Utils.getResource("ok_button"));
        
        aboutLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        aboutLabel.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        versionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        versionLabel.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        helpPanel.add(aboutLabel);
        helpPanel.add(versionLabel);
        helpPanel.add(okButton);
        helpPanel.setLayout(null);
        helpPanel.setBounds(0, 0, 260, 70);
        aboutLabel.setBounds(20, 19, 210, 13);
        versionLabel.setBounds(20, 38, 210, 13);
        okButton.setBounds(88, 58, 75, 24);
    }
    
    /**
     * The banner strip at the top of the window; if the image is not on the classpath the label
     * stays empty.
     */
    private void initPicturePanel(){
        picturePanel = new JPanel(new GridLayout(1, 1), false);
        pictureLabel = new JLabel();
        // Looked up from the classpath root of the jar or class directory; a null result only
        // means no icon is set.
        java.net.URL bannerPath=this.getClass().getResource("/resources/banner.jpg");
        if (bannerPath != null){
            pictureLabel.setIcon(new ImageIcon(bannerPath));
        }
        pictureLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        picturePanel.add(pictureLabel);
        picturePanel.setBounds(0, 0, 260, 70);
        pictureLabel.setBounds(0, 0, 260, 70);
    }
    
    /**
     * The bottom status strip whose text every show method replaces.
     */
    private void initStatusPanel(){
        statusPanel = new JPanel(new GridLayout(1, 1), false);
        statusLabel = new JLabel();
        // A single space rather than empty text keeps the label one text line tall, so the strip
        // does not collapse under BorderLayout.
        statusLabel.setText(" ");
        statusPanel.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
        statusPanel.add(statusLabel);
        statusPanel.setBounds(0, 0, 260, 25);
    }
    
    /**
     * Registers each card under the name that the show methods and setMenu use; the names must
     * match exactly or CardLayout.show does nothing.
     */
    public void initCenterPanel(){
        // CardLayout displays the first card added, the seed card, until the constructor calls
        // showPinPanel or showSeedPanel.
        centerPanel= new JPanel(new CardLayout());
        centerPanel.add(seedPanel, "SEED");
        centerPanel.add(pinPanel, "PIN");
        centerPanel.add(passcodePanel, "PASSCODE");
        centerPanel.add(challengePanel, "CHALLENGE");
        centerPanel.add(helpPanel, "HELP");
    }
    
    /**
     * Places the banner, card area and status strip in the content pane's BorderLayout and
     * restores the always-on-top choice.
     */
    public void initJFrame(){               
        add(picturePanel, BorderLayout.PAGE_START);
        add(centerPanel, BorderLayout.CENTER);
        add(statusPanel, BorderLayout.PAGE_END);
        setJMenuBar(mainMenuBar);
        setTitle(com.drasalix.votpclientjava.Utils.getResource("productNameShort"));
            // Defaults to false when the key was never written; the check item and the window are
            // set to the same value so they start in step.
            boolean enabled=appPrefs.getBoolean(ALWAYSONTOP_VALUE_NAME,false);
            topMenuItem.setState(enabled);
            setAlwaysOnTop(enabled);
        java.net.URL iconPath=this.getClass().getResource("/resources/icon.png");
        if (iconPath!=null){
            ImageIcon imgIcon = new ImageIcon(iconPath);
            setIconImage(imgIcon.getImage());
        }
        // Fixed 260 x 240 outer size, not resizable, matching the absolute bounds inside each
        // card; null centres the window on the screen.
        setSize(260,240);
        setResizable(false);
        setLocationRelativeTo(null);
    }
    
    private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        showHelpPanel();
    }
    
    /**
     * Only switches to the seed card after a Yes; the old seed stays in Preferences until Set or
     * an import stores a new one, so Cancel there leaves it usable.
     */
    private void resetMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(this,
           com.drasalix.votpclientjava.Utils.getResource("sureToChangeSeed_msgBoxLabel"),
           com.drasalix.votpclientjava.Utils.getResource("warning_msgBoxTitle"),
                JOptionPane.YES_NO_OPTION
                ) == JOptionPane.YES_OPTION) {
            showSeedPanel();
        }
    }

    /**
     * Applies the new state to the window at once and saves it so the next start restores it in
     * initJFrame.
     */
    private void topMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        boolean enabled=topMenuItem.getState();
        setAlwaysOnTop(enabled);
        appPrefs.putBoolean(ALWAYSONTOP_VALUE_NAME,enabled);        
    }    
        
    /**
     * Leaving the about card goes to the PIN card, which also clears the PIN field.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        showPinPanel();
    }
    
    /**
     * Runs after each key release so the check sees the field's current text, including deletions.
     */
    private void challengeTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
        CheckChallenge();
    }
    
    /**
     * Consuming a keyTyped event stops the character being inserted; the beep tells the user it
     * was refused.
     */
    private void challengeTextFieldKeyTyped(java.awt.event.KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!(FormatCheck.IsDecimalChar(c)  || (c == KeyEvent.VK_BACK_SPACE) || (c == KeyEvent.VK_DELETE))) {
            getToolkit().beep();
            evt.consume();
        }
    }
    
    /**
     * Returns to the PIN card; the PIN field is cleared there, so a new passcode needs the PIN
     * again.
     */
    private void resetButtonActionPerformed(java.awt.event.ActionEvent evt) {
        showPinPanel();
    }

    private void seedTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
        CheckSEED();
    }
    
    /**
     * Lets through the characters FormatCheck.IsHexadecimalChar accepts, plus backspace and
     * delete, and caps each field at four characters.
     */
    private void seedTextFieldKeyTyped(java.awt.event.KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!(FormatCheck.IsHexadecimalChar(c)  || (c == KeyEvent.VK_BACK_SPACE) || (c == KeyEvent.VK_DELETE))) {
            getToolkit().beep();
            evt.consume();
        } else {
            JTextField componenet = (JTextField) evt.getComponent();
            // keyTyped runs before insertion, so a length above 3 means the field is already full;
            // e.g. with "ab12" present a fifth key is beeped and dropped.
            if (componenet.getText().length() > 3) {
                getToolkit().beep();
                evt.consume();
            }
        }
    }
    
    /**
     * The PIN is checked on every key release, so the move to the challenge card happens as soon
     * as the sixth character arrives.
     */
    private void pinPwdFieldKeyReleased(java.awt.event.KeyEvent evt) {
        CheckPIN();
    }
            
    /**
     * Returns to the PIN card without touching the stored seed; if no usable seed is stored,
     * GeneratePasscode later fails the Hexa16 test and the "could not generate" message is shown.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        showPinPanel();
    }
    
    private void setButtonActionPerformed(java.awt.event.ActionEvent evt) {        
        // Joins the four parts in field order; e.g. "0a1b" + "2c3d" + "4e5f" + "6071" gives one
        // sixteen-character string.
        String seed=seed1TextField.getText()+seed2TextField.getText()+seed3TextField.getText()+seed4TextField.getText();
        // Only a seed passing the Hexa16 test is stored; otherwise a warning is shown and focus
        // returns to the first field with the typed text left in place.
        if (FormatCheck.Hexa16(seed)) {
            storeSeed(seed);
            showPinPanel();
        } else {
            JOptionPane.showMessageDialog(
                this, 
                com.drasalix.votpclientjava.Utils.getResource("seedBad_msgBoxLabel")
                ,com.drasalix.votpclientjava.Utils.getResource("warning_msgBoxTitle")
                ,JOptionPane.WARNING_MESSAGE);
            seed1TextField.requestFocusInWindow();
        }        
    }
    
    /**
     * Reads a keyfile chosen by the user, asks for an activation code (typed or fetched online),
     * and hands everything to ProcessActivationCode.
     */
    private void importButtonActionPerformed(java.awt.event.ActionEvent evt) {        
        JFileChooser fc = new JFileChooser();
        // Filters the chooser to files with the xml extension; the first argument is only the
        // description shown in the dialog.
        fc.setFileFilter(new FileNameExtensionFilter("*.xml","xml"));
        // StringBuffers act as output parameters that KeyfileBuilder.GetData fills from the
        // selected XML file.
        StringBuffer id=new StringBuffer();
        StringBuffer user=new StringBuffer();
        StringBuffer clients=new StringBuffer();
        StringBuffer encryptedSeed=new StringBuffer();
        StringBuffer phone=new StringBuffer();
        StringBuffer url=new StringBuffer();
        String xmlPath="";
        // If the dialog is cancelled, xmlPath stays empty and GetData is never called, so id stays
        // empty and the method ends without any dialog.
        if (fc.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
            xmlPath=fc.getSelectedFile().getAbsolutePath();
          try
          {
            // Any exception from reading the file is dropped here; the id check below then decides
            // whether the import continues.
            KeyfileBuilder.GetData(
                    xmlPath,
                    id,user,clients,encryptedSeed,phone,url);
          }
          catch (Exception ex)
          {
          }
        }
        // An empty id means nothing usable was read, so no activation dialog is shown.
        if (id.length()>0){
            // The same challenge is shown in the dialog, sent online and passed to
            // ProcessActivationCode. GetKeyFromActivationCode needs the value the code was made for.
            String challenge=KeyfileHelper.GenerateChallenge();
            String activationCode="";
            ActivateDialog activateDialog = new ActivateDialog(this, true,id.toString(),phone.toString(),challenge);
            ActivateDialog.DialogResult dr= activateDialog.showDialog();
            // Both branches reach ProcessActivationCode with the same challenge; any other dialog
            // result ends the import without changes.
            if (dr == ActivateDialog.DialogResult.Activate){
                activationCode=activateDialog.getActivationCode();
                ProcessActivationCode(xmlPath,activationCode,challenge,encryptedSeed.toString());
            }
            else if (dr == ActivateDialog.DialogResult.Online){
                activationCode=callCreateActivationCode(url.toString(),user.toString(),id.toString(),challenge);
                ProcessActivationCode(xmlPath,activationCode,challenge,encryptedSeed.toString());
            }
        }
    }
    
    /**
     * Turns an activation code into the plain seed in three checked steps and stores it, showing a
     * distinct error message for whichever step fails.
     */
    private void ProcessActivationCode(String xmlPath, String activationCode,String challenge,String encryptedSeed){
            // An empty code, from an unfilled dialog or a failed online call, stops before any key
            // is derived.
            if (!activationCode.equals("")){
                // The key is derived from the code and the very challenge it was created for; a
                // different challenge gives a key that fails the next check.
                String seedKey = KeyfileHelper.GetKeyFromActivationCode(activationCode,challenge);
                // The keyfile at xmlPath is checked against the client name and derived key before
                // the seed is decrypted.
                if (KeyfileBuilder.Check(xmlPath,CLIENT_NAME,seedKey)){
                    String seed = KeyfileHelper.DecyptSEED(encryptedSeed,seedKey);
                    // The decrypted value must pass the same Hexa16 test as a hand-typed seed
                    // before it is stored.
                    if (FormatCheck.Hexa16(seed)){
                        storeSeed(seed);
                        showPinPanel();
                    }
                    else
                        JOptionPane.showMessageDialog(
                            this,
                            com.drasalix.votpclientjava.Utils.getResource("seedInvalid_msgBoxLabel"),
                            com.drasalix.votpclientjava.Utils.getResource("error_msgBoxTitle"),
                            JOptionPane.ERROR_MESSAGE);
                }
                else
                    JOptionPane.showMessageDialog(
                        this,
                        com.drasalix.votpclientjava.Utils.getResource("keyfileInvalid_msgBoxLabel"),
                        com.drasalix.votpclientjava.Utils.getResource("error_msgBoxTitle"),
                        JOptionPane.ERROR_MESSAGE);                        
            }    
            else                
                JOptionPane.showMessageDialog(this,
                    com.drasalix.votpclientjava.Utils.getResource("activationCodeInvalid_msgBoxLabel"),
                    com.drasalix.votpclientjava.Utils.getResource("error_msgBoxTitle"),
                    JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Asks the SOAP service for an activation code; every failure, including a malformed URL,
     * yields "".
     */
    private String callCreateActivationCode(String url,String user,String id, String challenge){
        String activationCode="";
        try {
            GalleVia_2 galleVia = new GalleVia_2(new URL(url));
            // The port from getGalleViaSoap12 is the one whose createActivationCode is called with
            // user, id and challenge.
            GalleViaSoap galleViaSoap12 = galleVia.getGalleViaSoap12();
            activationCode = galleViaSoap12.createActivationCode(user,id, challenge);
        } catch (Exception ex) {
        }
        return activationCode;
    }

    /**
     * Clears all four parts so an old seed is never shown again, then sets the status text and
     * focuses the first field.
     */
    private void showSeedPanel(){
        seed1TextField.setText("");
        seed2TextField.setText("");
        seed3TextField.setText("");
        seed4TextField.setText("");
        
        setMenu("SEED");
        statusLabel.setText(com.drasalix.votpclientjava.Utils.getResource("enterSeed_label"));
        // The centre panel is built with a CardLayout in initCenterPanel, so this cast holds for
        // every show method.
        CardLayout cardLayout= (CardLayout) centerPanel.getLayout();
        cardLayout.show(centerPanel, "SEED");
        seed1TextField.requestFocusInWindow();
    }
    
    /**
     * Clearing the field here means every route back to the PIN card, from reset, OK or cancel,
     * asks for the PIN again.
     */
    private void showPinPanel(){
        pinPwdField.setText("");
        setMenu("PIN");
        statusLabel.setText(com.drasalix.votpclientjava.Utils.getResource("enterPin_label"));
        CardLayout cardLayout= (CardLayout) centerPanel.getLayout();
        cardLayout.show(centerPanel, "PIN");
        pinPwdField.requestFocusInWindow();
    }
    
    /**
     * The PIN field is not cleared on the way here, because GeneratePasscode reads the PIN from it
     * once the challenge is complete.
     */
    private void showChallengePanel(){
        challengeTextField.setText("");
        setMenu("CHALLENGE");
        statusLabel.setText(com.drasalix.votpclientjava.Utils.getResource("enterChallenge_label"));
        CardLayout cardLayout= (CardLayout) centerPanel.getLayout();
        cardLayout.show(centerPanel, "CHALLENGE");
        challengeTextField.requestFocusInWindow();
    }
    
    /**
     * Shows the passcode, puts it on the system clipboard with this frame as owner, and selects it
     * in the field for a manual copy.
     */
    private void showPasscodePanel(String passcode){
        passcodeTextField.setText(passcode);
        java.awt.datatransfer.StringSelection contents=new java.awt.datatransfer.StringSelection(passcode);
        clipboard.setContents(contents, this);
        setMenu("PASSCODE");
        statusLabel.setText(com.drasalix.votpclientjava.Utils.getResource("otpCopied_label"));
        CardLayout cardLayout= (CardLayout) centerPanel.getLayout();
        cardLayout.show(centerPanel, "PASSCODE");
        // Selecting all text and focusing the field lets the user copy the whole passcode again
        // with one shortcut.
        passcodeTextField.selectAll();
        passcodeTextField.requestFocusInWindow();
    }
    
    private void showHelpPanel(){
        setMenu("HELP");
        statusLabel.setText(" ");
        CardLayout cardLayout= (CardLayout) centerPanel.getLayout();
        cardLayout.show(centerPanel, "HELP");
    }
    
    /**
     * Hides Seed Reset only while the seed card is shown; any other mode, e.g. "PIN", makes it
     * visible.
     */
    private void setMenu(String mode){ 
        resetMenuItem.setVisible(!mode.equals("SEED"));
    }
    
    /**
     * Walks the fields in order, advancing focus past each complete part that passes Hexa4; the
     * last focus request made wins.
     */
    private void CheckSEED(){      
        String SEED1=seed1TextField.getText();
        // A part shorter than four characters stops the walk silently; only a complete part that
        // fails Hexa4 raises a warning. The first part is checked with the flag true, the others
        // with false.
        if (SEED1.length()==4){
            if (FormatCheck.Hexa4(SEED1, true)){
                // Because every key release in any field re-runs this walk, focus ends on the
                // field after the last complete valid part, e.g. field 3 when parts 1 and 2 are
                // full.
                seed2TextField.requestFocusInWindow();
                String SEED2=seed2TextField.getText();
                if (SEED2.length()==4){
                    if (FormatCheck.Hexa4(SEED2, false)){
                        seed3TextField.requestFocusInWindow();
                        String SEED3=seed3TextField.getText();
                        if (SEED3.length()==4){
                            if (FormatCheck.Hexa4(SEED3, false)){
                                seed4TextField.requestFocusInWindow();
                                String SEED4=seed4TextField.getText();
                                if (SEED4.length()==4){
                                    // A complete, valid fourth part needs no action; the user
                                    // still presses Set to store the seed.
                                    if (FormatCheck.Hexa4(SEED4, false)){
                                    }
                                    else{
                                        JOptionPane.showMessageDialog(
                                            this, 
                                            com.drasalix.votpclientjava.Utils.getResource("seedPart4Bad_msgBoxLabel")
                                            ,com.drasalix.votpclientjava.Utils.getResource("warning_msgBoxTitle")
                                            ,JOptionPane.WARNING_MESSAGE);
                                        seed4TextField.requestFocusInWindow();
                                    }
                                }
                            }
                            else{
                                JOptionPane.showMessageDialog(
                                    this, 
                                    com.drasalix.votpclientjava.Utils.getResource("seedPart3Bad_msgBoxLabel")
                                    ,com.drasalix.votpclientjava.Utils.getResource("warning_msgBoxTitle")
                                    ,JOptionPane.WARNING_MESSAGE);
                                seed3TextField.requestFocusInWindow();
                            }
                        }
                    }
                    else{
                        JOptionPane.showMessageDialog(
                            this, 
                            com.drasalix.votpclientjava.Utils.getResource("seedPart2Bad_msgBoxLabel")
                            ,com.drasalix.votpclientjava.Utils.getResource("warning_msgBoxTitle")
                            ,JOptionPane.WARNING_MESSAGE);
                        seed2TextField.requestFocusInWindow();
                    }
                }
            }
            else{
                JOptionPane.showMessageDialog(
                    this, 
                    com.drasalix.votpclientjava.Utils.getResource("seedPart1Bad_msgBoxLabel")
                    ,com.drasalix.votpclientjava.Utils.getResource("warning_msgBoxTitle")
                    ,JOptionPane.WARNING_MESSAGE);
                seed1TextField.requestFocusInWindow();
            }
        }
    }
        
    /**
     * Only an exact length of six triggers the check; shorter input waits for more keys.
     */
    private void CheckPIN(){
        // getPassword returns the masked field's characters; the String built from them is what
        // ASCII6 tests.
        String pin = new String(pinPwdField.getPassword());
        if (pin.length()==6){
            if (FormatCheck.ASCII6(pin)){
                showChallengePanel();
            } else {
                JOptionPane.showMessageDialog(
                    this, 
                    com.drasalix.votpclientjava.Utils.getResource("pinBad_msgBoxLabel")
                    ,com.drasalix.votpclientjava.Utils.getResource("warning_msgBoxTitle")
                    ,JOptionPane.WARNING_MESSAGE);
                pinPwdField.requestFocusInWindow();
            }
        }
    }

    /**
     * Only an exact length of eight triggers generation; keyTyped already keeps non-digits out.
     */
    private void CheckChallenge(){
        String challenge = challengeTextField.getText();
        if (challenge.length() == 8){
            if (FormatCheck.Decimal8(challenge)){
                // An empty result from GeneratePasscode is the failure signal, reported as an
                // error instead of showing a blank passcode.
                String passcode=GeneratePasscode();
                if (!passcode.equals(""))
                    showPasscodePanel(passcode);
                else
                    JOptionPane.showMessageDialog(
                        this, 
                        com.drasalix.votpclientjava.Utils.getResource("otpCouldNotGenerate_msgBoxLabel")
                        ,com.drasalix.votpclientjava.Utils.getResource("error_msgBoxTitle")
                        ,JOptionPane.ERROR_MESSAGE);
            }
            else{
                JOptionPane.showMessageDialog(
                    this, 
                    com.drasalix.votpclientjava.Utils.getResource("challengeBad_msgBoxLabel")
                    ,com.drasalix.votpclientjava.Utils.getResource("error_msgBoxTitle")
                    ,JOptionPane.WARNING_MESSAGE);
                challengeTextField.requestFocusInWindow();
            }
        }
    }

    /**
     * Reads the seed from Preferences on every call, so a seed stored moments before is used
     * without restarting.
     */
    private String GeneratePasscode(){
        String ret = "";
        try
        {
            String seed = getSeed();
            if (FormatCheck.Hexa16(seed)){
                // The PIN is still in its field here because showChallengePanel does not clear it.
                String pin = new String(pinPwdField.getPassword());
                String challenge = challengeTextField.getText();
                // setKey and setData must both run before encryptString, which returns the
                // passcode text.
                Encryptor encryptor=new Encryptor();
                encryptor.setKey(seed, pin);
                encryptor.setData(challenge);
                ret = encryptor.encryptString();
            }
        }
        catch (Exception exception)
        {
            // Any exception from reading or encrypting becomes "", which CheckChallenge reports as
            // a generation failure.
            ret = "";
        }
        return ret;
    }
    
    // Zero-terminated byte copy of the string's chars
    private byte[] stringToByteArray(String text){
        // One byte per char plus a trailing 0; each char keeps only its low eight bits, e.g. 'A'
        // (65) becomes 65 and U+0141 becomes 0x41.
        byte[] result = new byte[text.length()+1];
        for (int i=0;i<text.length();i++)
            result[i]=(byte)text.charAt(i);
        result[text.length()]=0;
        return result;
    }
    
    /**
     * Rebuilds a string from bytes, skipping every zero byte, not just a trailing one; null gives
     * "".
     */
    private String byteArrayToString(byte[] data){
        String result="";
        if (data!=null){
            for (int i=0;i<data.length;i++)
            if (data[i]!=0) result=result+(char)data[i];
        }
        return result;
    }    
    
    /**
     * seed.getBytes() uses the platform default charset, and Protector.encrypt's result is what
     * Preferences keeps under the seed key.
     */
    private void storeSeed(String seed) {
        byte[] encrypted = Protector.encrypt(seed.getBytes());
        appPrefs.putByteArray(STORE_VALUE_NAME, encrypted);
    }

    private String getSeed() {
        // When no seed was ever stored, the default passed on is a one-byte array holding 0;
        // whatever Protector.decrypt returns is then turned into text with zero bytes removed.
        byte[] encrypted = appPrefs.getByteArray(STORE_VALUE_NAME, stringToByteArray(""));
        return byteArrayToString(Protector.decrypt(encrypted));
    }    

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Logging is switched on only when the sole argument is exactly "-debug"; any other
        // arguments are ignored.
        if ((args.length == 1) && (args[0].equals("-debug"))) {
            Utils.setLoggingActive(true);
            Utils.logLine("Debugging active...");
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Runs on the Swing event thread, where all frame creation and widget changes in this
            // class take place.
            public void run() {

                // make the interface look and feel like the underlying OS
                try {
                    // A failure to set the system look and feel is only logged, when a logger
                    // exists; the frame is still created with the default look.
                    javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
                } catch (Exception ex) {
                    if (Utils.getLogger() != null) {
                        ex.printStackTrace(Utils.getLogger());
                    }
                }

                // The constructor has already chosen the PIN or seed card, so the window opens on
                // the right screen.
                new OTPFrame().setVisible(true);
            }
        });
    }
}
