package com.drasalix.votpclientjava;

/**
 * Asks for the activation code of a keyfile's ID: shows the phone number to call, the ID and the
 * challenge (the telephone panel of the wizard), and returns the button that closed it.
 */
public class ActivateDialog extends javax.swing.JDialog {

    public enum DialogResult {Activate, Online, Cancel}

    DialogResult m_result = DialogResult.Cancel;
    ActivationPhonePanel m_phonePanel;

    /**
     * Creates new form ActivateDialog
     */
    public ActivateDialog(java.awt.Frame parent, boolean modal, String id, String phone, String challenge) {
        super(parent, modal);

        // the panel reads phone, ID and challenge from an ActivationInfo
        ActivationInfo info = new ActivationInfo("", id, "", "", "", phone, "", "");
        info.Challenge = challenge;
        m_phonePanel = new ActivationPhonePanel(null, info);

        initComponents();
        loadResources();
        setLocationRelativeTo(parent);
    }

    private void loadResources() {
        setTitle(Utils.getResource("productNameShort"));
        jButtonActivate.setText(Utils.getResource("activate_button"));
        jButtonOnline.setText(Utils.getResource("online_button"));
        jButtonCancel.setText(Utils.getResource("cancel_button"));
    }

    /**
     * Blocks while the modal dialog is open; closing it counts as Cancel.
     */
    public DialogResult showDialog() {
        setVisible(true);
        return m_result;
    }

    public String getActivationCode() {
        return m_phonePanel.jTextFieldActivationCode.getText();
    }

    private void close(DialogResult result) {
        m_result = result;
        dispose();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jButtonActivate = new javax.swing.JButton();
        jButtonOnline = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jButtonActivate.setText("Activate");
        jButtonActivate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                close(DialogResult.Activate);
            }
        });

        jButtonOnline.setText("Online");
        jButtonOnline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                close(DialogResult.Online);
            }
        });

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                close(DialogResult.Cancel);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(m_phonePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonActivate, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonOnline, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_phonePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonActivate)
                    .addComponent(jButtonOnline)
                    .addComponent(jButtonCancel))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonActivate;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonOnline;
    // End of variables declaration//GEN-END:variables
}
