/*
 * Swing panel that asks for the name of an ID and hands it on to the parent frame. The constructor
 * builds the widgets, swaps their captions for resource strings, prefills the text field and
 * queues a focus request. OK trims the entry and rejects a name Settings already holds unless the
 * panel is in edit mode; otherwise it passes the old and new names to the parent frame's seed
 * step. Cancel returns the parent frame to ID management.
 */
package com.drasalix.votpclientjava;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class IdNamePanel extends javax.swing.JPanel {

    MainFrame m_parentFrame;
    /**
     * Name passed in at construction; it is forwarded unchanged alongside the new name when OK
     * succeeds.
     */
    String m_oldIdName;
    /**
     * When true, OK skips the duplicate-name check, so any name, including one already stored, is
     * passed on.
     */
    boolean m_edit;

    public IdNamePanel(MainFrame parentFrame, String name, boolean edit) {

        // Initialize
        initComponents();
        // Must follow initComponents, because it sets text on the label and buttons that
        // initComponents creates; called earlier, those fields would still be null.
        loadResources();

        // Set parent
        m_parentFrame = parentFrame;

        // Set old name
        m_oldIdName = name;

        m_edit = edit;

        // Set default existing name
        jTextFieldName.setText(name);

        // If no settings, default
        if (Settings.idsEmpty()) {
            // Overrides the name argument whenever no ID is stored yet, so on a first run the
            // field shows "Default" even if a name was passed in.
            jTextFieldName.setText("Default");
        }

        // Set focus on next thread iteration
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Deferred to the event queue so it runs after the constructor has returned and
                // the panel can be added and shown; focus is not granted to a component that is
                // not yet displayable.
                jTextFieldName.requestFocus();
            }
        });
    }

    private void loadResources() {
        jLabelTitle.setText(Utils.getResource("idNameEnter_label"));
        jButtonOk.setText(Utils.getResource("ok_button"));
        jButtonCancel.setText(Utils.getResource("cancel_button"));
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabelTitle = new javax.swing.JLabel();
        jButtonCancel = new javax.swing.JButton();
        jButtonOk = new javax.swing.JButton();
        jTextFieldName = new javax.swing.JTextField();

        setPreferredSize(new java.awt.Dimension(254, 122));

        jLabelTitle.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabelTitle.setText("Enter a name for the ID:");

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

        jTextFieldName.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jTextFieldName.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jTextFieldName, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                .addComponent(jLabelTitle, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jButtonOk, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(jLabelTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jTextFieldName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jButtonCancel)
                .addComponent(jButtonOk))
                .addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOkActionPerformed

        // Leading and trailing spaces are dropped, so "  Work " is checked and passed on as
        // "Work". An empty or all-blank entry does nothing at all: no message is shown and the
        // panel stays. When not editing, a name Settings reports as existing shows a warning and
        // keeps the panel. Every other case calls idSeedMode with the stored old name and the
        // trimmed new one.
        String name = jTextFieldName.getText().trim();

        // Quick sanity check for name
        if (!name.equals("")) {

            // If name already exists
            if (!m_edit && Settings.doesIdExist(name)) {
                // Notify of existence
                m_parentFrame.showMessage(Utils.getResource("idAlreadyExists_msgBoxLabel"), JOptionPane.WARNING_MESSAGE);
            } else {
                // Set ID seed mode
                m_parentFrame.idSeedMode(m_oldIdName, name);
            }
        }
    }//GEN-LAST:event_jButtonOkActionPerformed

    /**
     * The typed name is not passed on; the parent frame simply switches back to ID management.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        // Set ID management mode
        m_parentFrame.idManagementMode();
    }//GEN-LAST:event_jButtonCancelActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JTextField jTextFieldName;
    // End of variables declaration//GEN-END:variables
}
