package com.drasalix.votpclientjava;

import javax.swing.SwingUtilities;

public class PinPanel extends javax.swing.JPanel {

    MainFrame m_parentFrame = null;
    /**
     * Creates new form PinPanel
     */
    public PinPanel(MainFrame parentFrame) {
        initComponents();
        loadResources();
        
        m_parentFrame = parentFrame;
        
        //set focus to password box
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jPasswordFieldPin.requestFocus();
            }
        });
    }
    
    private void loadResources() {
        jLabelTitle.setText(Utils.getResource("enterPin_label"));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelTitle = new javax.swing.JLabel();
        jPasswordFieldPin = new javax.swing.JPasswordField();

        setPreferredSize(new java.awt.Dimension(254, 122));

        jLabelTitle.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabelTitle.setText("Enter your PIN:");

        jPasswordFieldPin.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jPasswordFieldPin.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPasswordFieldPin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jPasswordFieldPinKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jPasswordFieldPin, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                    .addComponent(jLabelTitle, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(29, 29, 29)
                .addComponent(jLabelTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPasswordFieldPin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(40, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jPasswordFieldPinKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPasswordFieldPinKeyReleased
        String value = new String(jPasswordFieldPin.getPassword());
        //limit to 6 characters
        if( value.length() > 6 ) {
            value = value.substring(0, 6);
            jPasswordFieldPin.setText(value);
        }
        //save pin and goto challenge mode
        if( FormatCheck.ASCII6(value) ) {
            m_parentFrame.setPin(value);
            m_parentFrame.challengeMode();
        }
    }//GEN-LAST:event_jPasswordFieldPinKeyReleased
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPasswordField jPasswordFieldPin;
    // End of variables declaration//GEN-END:variables
}
