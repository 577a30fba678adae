/*
 * Swing panel that obtains a seed for an ID and stores it under the new name. The seed is typed
 * into four password fields whose document listeners move focus on once a field holds four
 * characters, and split a 16-character paste in the first field across all four. OK joins the
 * fields, checks them with vOTPCore and saves the encrypted seed through Settings before switching
 * the parent frame to start mode. Import reads a keyfile, gets an activation code typed in or
 * fetched online, and derives the seed key from it and a fresh challenge. It then checks,
 * decrypts, verifies and saves the seed the same way.
 */
package com.drasalix.votpclientjava;

import GalleVia.GalleViaSoap;
import GalleVia.GalleVia_2;

import com.drasalix.vsl.votpcore.vOTPCore;

import java.awt.Component;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

public class IdSeedPanel extends javax.swing.JPanel {

    /**
     * Matched against the semicolon-separated AllowedClients list of an imported keyfile in
     * KeyfileBuilder.Check. Each entry is trimmed and compared exactly, so a list "Desk; JavaDes"
     * accepts this client while an entry "javades" would not.
     */
    private static String CLIENT_NAME = "JavaDes";
    MainFrame m_parentFrame;
    String m_newIdName;
    String m_oldIdName;
    /**
     * Mask character the look and feel gave the first seed field, read in the constructor before
     * any toggling, so hiding the seed again restores that default instead of a fixed character.
     */
    char m_origEchoChar;

    /**
     * The loop over this panel's direct children attaches one listener per seed field, matching
     * the class exactly. Insert, remove and attribute changes alike are routed to seedFieldUpdated
     * with the field that changed.
     */
    public IdSeedPanel(MainFrame parentFrame, String oldName, String newName) {

        // Initialize
        initComponents();
        loadResources();

        // Save origianl echo char
        m_origEchoChar = jPasswordFieldSeed1.getEchoChar();

        // Set parent
        m_parentFrame = parentFrame;

        // Set old name
        m_oldIdName = oldName;

        // Set the name
        m_newIdName = newName;

        // For each component
        for (final Component component : this.getComponents()) {

            // If password field
            if (component.getClass() == JPasswordField.class) {

                // Get password field
                final JPasswordField pwField = (JPasswordField) component;

                // Add a listener for updates
                pwField.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        seedFieldUpdated(pwField);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        seedFieldUpdated(pwField);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        seedFieldUpdated(pwField);
                    }
                });
            }
        }

        // Set focus on next thread iteration
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Deferred so the request runs once the panel is on screen, letting the first seed
                // field start with focus.
                jPasswordFieldSeed1.requestFocus();
            }
        });


    }

    private void loadResources() {
        jLabelTitle.setText(Utils.getResource("seedEnter_label"));
        jButtonOk.setText(Utils.getResource("ok_button"));
        jButtonCancel.setText(Utils.getResource("cancel_button"));
        jButtonImport.setText(Utils.getResource("import_button"));
        jCheckBoxShowSeed.setText(Utils.getResource("showSeed_checkbox"));
    }

    /**
     * Concatenates the four fields in order with no trimming or separators, e.g. "ABCD", "EFGH",
     * "IJKL", "MNOP" give "ABCDEFGHIJKLMNOP". Short or overfull fields simply yield a shorter or
     * longer string, and VerifySeed decides whether it is accepted.
     */
    private String getSeedFromFields() {

        // Create seed
        String seed = new String(jPasswordFieldSeed1.getPassword())
                + new String(jPasswordFieldSeed2.getPassword())
                + new String(jPasswordFieldSeed3.getPassword())
                + new String(jPasswordFieldSeed4.getPassword());

        // Return seed
        return seed;
    }

    private void switchSeedVisibility(boolean visible) {

        // Default echo char
        char echoChar = m_origEchoChar;

        // If visible
        if (visible) {
            // An echo character of 0 makes a JPasswordField show its text in clear; the same
            // character is applied to all four fields so they never differ.
            echoChar = 0;
        }

        // For each component
        jPasswordFieldSeed1.setEchoChar(echoChar);
        jPasswordFieldSeed2.setEchoChar(echoChar);
        jPasswordFieldSeed3.setEchoChar(echoChar);
        jPasswordFieldSeed4.setEchoChar(echoChar);
    }

    /**
     * Runs on every change to any seed field. For the first field it first tries to split a pasted
     * full seed. Then, for whichever field changed, it moves focus one step on when that field
     * holds exactly four characters: 1 to 2, 2 to 3, 3 to 4, 4 to the OK button.
     */
    private void seedFieldUpdated(JPasswordField field) {

        //If first seed section
        if (field == jPasswordFieldSeed1) {

            // Get the passwords
            String pass = new String(jPasswordFieldSeed1.getPassword());

            // Clean
            pass = pass.trim();
            // Removes inner spaces too, not only those at the ends, so "ABCD EFGH IJKL MNOP" also
            // cleans to 16 characters.
            pass = pass.replaceAll(" ", "");
            // The hyphen is escaped because replaceAll takes a regular expression; a paste of
            // "ABCD-EFGH-IJKL-MNOP" (19 characters) becomes the 16-character "ABCDEFGHIJKLMNOP".
            pass = pass.replaceAll("\\-", ""); // Special character in replace process ($ \ etc..)

            // Create final version
            final String fPass = pass;

            // Check for 16 length cleanness
            if (fPass.length() == 16) {

                // Clean out complete version
                SwingUtilities.invokeLater(new Runnable() {

                    // Only reached when the cleaned text is exactly 16 characters, so every
                    // substring is in range; 15 or 17 leaves the field as typed. The write is
                    // queued because Swing rejects changing a document from inside its own
                    // listener notification. Each setText fires this handler again for its field
                    // with four characters, so focus steps through fields 2, 3 and 4 and the last
                    // request goes to OK.
                    @Override
                    public void run() {
                        jPasswordFieldSeed1.setText(fPass.substring(0, 4));
                        jPasswordFieldSeed2.setText(fPass.substring(4, 8));
                        jPasswordFieldSeed3.setText(fPass.substring(8, 12));
                        jPasswordFieldSeed4.setText(fPass.substring(12, 16));
                    }
                });
            }
        }

        // If first field and has enough characters
        if (field == jPasswordFieldSeed1 && jPasswordFieldSeed1.getPassword().length == 4) {
            // Equality, not at-least: a paste of more than four characters that does not clean to
            // a 16-character seed leaves focus in this field.
            jPasswordFieldSeed2.requestFocus();
        }

        // If second field and has enough characters
        if (field == jPasswordFieldSeed2 && jPasswordFieldSeed2.getPassword().length == 4) {
            jPasswordFieldSeed3.requestFocus();
        }

        // If third field and has enough characters
        if (field == jPasswordFieldSeed3 && jPasswordFieldSeed3.getPassword().length == 4) {
            jPasswordFieldSeed4.requestFocus();
        }

        // If fourth field and has enough characters
        if (field == jPasswordFieldSeed4 && jPasswordFieldSeed4.getPassword().length == 4) {
            // Once the last group is full, focus lands on OK so the seed can be confirmed
            // directly.
            jButtonOk.requestFocus();
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabelTitle = new javax.swing.JLabel();
        jButtonCancel = new javax.swing.JButton();
        jButtonOk = new javax.swing.JButton();
        jPasswordFieldSeed1 = new javax.swing.JPasswordField();
        jPasswordFieldSeed2 = new javax.swing.JPasswordField();
        jPasswordFieldSeed3 = new javax.swing.JPasswordField();
        jPasswordFieldSeed4 = new javax.swing.JPasswordField();
        jCheckBoxShowSeed = new javax.swing.JCheckBox();
        jButtonImport = new javax.swing.JButton();

        setPreferredSize(new java.awt.Dimension(254, 122));

        jLabelTitle.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabelTitle.setText("Enter your Seed:");

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonOk.setText("OK");
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });

        // Columns only set a preferred width, which the layout overrides with a fixed 47 pixels;
        // no limit is placed on how many characters may be entered.
        jPasswordFieldSeed1.setColumns(4);
        jPasswordFieldSeed1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jPasswordFieldSeed1.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jPasswordFieldSeed2.setColumns(4);
        jPasswordFieldSeed2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jPasswordFieldSeed2.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jPasswordFieldSeed3.setColumns(4);
        jPasswordFieldSeed3.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jPasswordFieldSeed3.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jPasswordFieldSeed4.setColumns(4);
        jPasswordFieldSeed4.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jPasswordFieldSeed4.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jCheckBoxShowSeed.setText("Show Seed");
        jCheckBoxShowSeed.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxShowSeedActionPerformed(evt);
            }
        });

        jButtonImport.setText("Import");
        jButtonImport.setOpaque(false);
        jButtonImport.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonImportActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jCheckBoxShowSeed)
                .addComponent(jLabelTitle, javax.swing.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jButtonImport, javax.swing.GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonOk)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPasswordFieldSeed1, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPasswordFieldSeed2, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPasswordFieldSeed3, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPasswordFieldSeed4, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jPasswordFieldSeed1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPasswordFieldSeed2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPasswordFieldSeed3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPasswordFieldSeed4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addComponent(jCheckBoxShowSeed, javax.swing.GroupLayout.PREFERRED_SIZE, 19, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jButtonCancel)
                .addComponent(jButtonOk)
                .addComponent(jButtonImport))
                .addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Builds a fresh vOTPCore per click and validates the joined seed. If it is accepted, the form
     * encrypted by that core is saved with both the old and new ID names, and the panel switches
     * to start mode. A rejected seed shows a warning and leaves the fields untouched for
     * correction.
     */
    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOkActionPerformed

        // Create kernel
        vOTPCore core = new vOTPCore();

        // Get the seed
        String seed = getSeedFromFields();

        // If the seedis valid
        if (core.VerifySeed(seed)) {

            // Create ID
            Settings.saveId(m_oldIdName, m_newIdName, core.EncryptSeed(seed), true);

            // Start start main
            m_parentFrame.startMode();

        } else {

            // Notify of bad seed
            m_parentFrame.showMessage(Utils.getResource("seedBad_label"), JOptionPane.WARNING_MESSAGE);
        }

        // Release kernel
        core = null;
    }//GEN-LAST:event_jButtonOkActionPerformed

    /**
     * Returns to ID management; the seed fields are not read.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed

        // Go back to idManagmentMode
        m_parentFrame.idManagementMode();
    }//GEN-LAST:event_jButtonCancelActionPerformed

    /**
     * The box's current state decides: checked shows the seed in clear, unchecked restores the
     * mask.
     */
    private void jCheckBoxShowSeedActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxShowSeedActionPerformed

        // Switch visibility
        switchSeedVisibility(jCheckBoxShowSeed.isSelected());
    }//GEN-LAST:event_jCheckBoxShowSeedActionPerformed

    /**
     * Import path in order: pick one keyfile (filtered to .votp) and read its Id, User,
     * AllowedClients, Seed, Phone and Url values through KeyfileBuilder.GetData. Then make a
     * challenge, ask ActivateDialog how to activate, and obtain a code either typed into the
     * dialog or fetched from the keyfile's Url. That code goes with the same challenge to
     * processActivationCode. A cancelled file chooser leaves the id buffer empty, so nothing after
     * it runs; a dialog result other than Activate or Online does nothing either.
     */
    private void jButtonImportActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonImportActionPerformed
        // Create the file dialog
        JFileChooser openFileDlg = new JFileChooser();

        // Filter by votp keyfiles
        openFileDlg.setFileFilter(new FileNameExtensionFilter("Seed keyfiles", "votp"));

        // Cannot open multiple files
        openFileDlg.setMultiSelectionEnabled(false);


        // Create buffers
        StringBuffer id = new StringBuffer();
        // Buffers start empty because GetData appends rather than replaces; the id buffer's length
        // doubles as the sign that a keyfile was read.
        StringBuffer user = new StringBuffer();
        StringBuffer clients = new StringBuffer();
        StringBuffer encryptedSeed = new StringBuffer();
        StringBuffer phone = new StringBuffer();
        StringBuffer url = new StringBuffer();

        // Initialize path
        String xmlPath = "";

        // If OK
        if (openFileDlg.showOpenDialog(m_parentFrame) == JFileChooser.APPROVE_OPTION) {

            // Get the file name and path
            xmlPath = openFileDlg.getSelectedFile().getAbsolutePath();

            // Any parse error or missing keyfile element ends the import with a format warning,
            // even if some buffers were already filled.
            try {

                // Get the data
                KeyfileBuilder.GetData(xmlPath, id, user, clients, encryptedSeed, phone, url);

            } catch (Exception ex) {

                // Notify of error
                m_parentFrame.showMessage(Utils.getResource("keyfileFormatBad_label"), JOptionPane.WARNING_MESSAGE);

                // Leave
                return;
            }
        }


        // If have ID
        if (id.length() > 0) {

            // Create challenge
            String challenge = KeyfileHelper.GenerateChallenge();

            // Create activation code
            String activationCode = "";

            // Create dialog to get code
            ActivateDialog activateDlg = new ActivateDialog(m_parentFrame, true, id.toString(), phone.toString(), challenge);

            // Get the result
            ActivateDialog.DialogResult dr = activateDlg.showDialog();

            // If the result is Activate
            if (dr == ActivateDialog.DialogResult.Activate) {

                // Get the activation code
                activationCode = activateDlg.getActivationCode();

                // Process the code
                processActivationCode(xmlPath, activationCode, challenge, encryptedSeed.toString());

            } else if (dr == ActivateDialog.DialogResult.Online) {

                //Get code
                activationCode = callCreateActivationCode(url.toString(), user.toString(), id.toString(), challenge);

                // Process the code
                processActivationCode(xmlPath, activationCode, challenge, encryptedSeed.toString());
            }
        }
    }//GEN-LAST:event_jButtonImportActionPerformed

    /**
     * First sets the process-wide javax.net.ssl.trustStore property to the running Java's cacerts
     * file. It then calls the activation web service at the keyfile's Url with user, ID and
     * challenge and returns its code. On any exception it logs the failure and returns an empty
     * string, which processActivationCode then reports as an invalid activation code.
     */
    private String callCreateActivationCode(String url, String user, String id, String challenge) {
        
        // Create return val
        String activationCode = "";

        // The request inputs are logged before the call, so they appear in the log whether or not
        // it succeeds.
        Utils.logLine("Starting online activation...");
        Utils.logLine("URL: " + url);
        Utils.logLine("User: " + user);
        Utils.logLine("ID: " + id);
        Utils.logLine("Challenge: " + challenge);

        // Set trust store properties
        System.setProperty("javax.net.ssl.trustStore", java.nio.file.Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts").toString()); //cacerts file of the running Java

        // Everything from building the URL to the remote call is inside this try. A malformed Url
        // from the keyfile, a connection failure or a service fault all end in the catch with the
        // code still empty.
        try {
            // Create the GalleVia object
            GalleVia_2 galleVia_2 = new GalleVia_2(new URL(url));

            // Create the GalleViaSoap12 object
            GalleViaSoap galleViaSoap12 = galleVia_2.getGalleViaSoap12();

            // Get the activation code
            activationCode = galleViaSoap12.createActivationCode(user, id, challenge);
        
        } catch (Exception ex) {

            // Message and stack trace go to the log; the trace is printed only when logging is
            // active, so the "Stack trace:" line may stand alone.
            Utils.logLine("Online activation failed");
            Utils.logLine("Message: " + ex.getMessage());
            Utils.logLine("Stack trace: ");

            // If logging
            if (Utils.getLoggingActive()) {

                // Print to logfile
                ex.printStackTrace(Utils.getLogger());
            }
        }

        // Log only whether a code was received, not the code itself
        Utils.logLine("Activation Code received: " + !activationCode.equals(""));

        // Return success
        return activationCode;
    }

    /**
     * Each step has its own warning on failure, and an empty code stops at once. Otherwise the key
     * is derived from the code and the same challenge shown to the user. KeyfileBuilder.Check
     * re-parses the keyfile, compares its Signature with a hash of the Data text made with that
     * key, and looks for CLIENT_NAME. Only then is the seed decrypted with the key, verified by
     * vOTPCore and saved encrypted like a typed seed. Check returns false on any exception too, so
     * an unreadable keyfile is also reported as invalid.
     */
    private void processActivationCode(String xml, String activationCode, String challenge, String encryptedSeed) {

        // If code exists
        if (!activationCode.equals("")) {

            // Get the code
            String seedKey = KeyfileHelper.GetKeyFromActivationCode(activationCode, challenge);

            // Verify signature and if client is part of allowed clients
            if (KeyfileBuilder.Check(xml, CLIENT_NAME, seedKey)) {

                // Decrypt the seed into clear text
                String seed = KeyfileHelper.DecyptSEED(encryptedSeed, seedKey);

                // Create kernel
                vOTPCore core = new vOTPCore();

                // If seed is valid
                if (core.VerifySeed(seed)) {

                    // Save id
                    Settings.saveId(m_oldIdName, m_newIdName, core.EncryptSeed(seed), true);

                    // Start start main
                    m_parentFrame.startMode();

                } else {

                    // Notify of invalid seed
                    m_parentFrame.showMessage(Utils.getResource("seedInvalid_label"), JOptionPane.WARNING_MESSAGE);
                }

                // Release kernel
                core = null;

            } else {

                // Notify of invalid keyfile
                m_parentFrame.showMessage(Utils.getResource("keyfileInvalid_label"), JOptionPane.WARNING_MESSAGE);
            }

        } else {

            // Notify of no code
            m_parentFrame.showMessage(Utils.getResource("activationCodeInvalid_label"), JOptionPane.WARNING_MESSAGE);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonImport;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JCheckBox jCheckBoxShowSeed;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPasswordField jPasswordFieldSeed1;
    private javax.swing.JPasswordField jPasswordFieldSeed2;
    private javax.swing.JPasswordField jPasswordFieldSeed3;
    private javax.swing.JPasswordField jPasswordFieldSeed4;
    // End of variables declaration//GEN-END:variables
}
