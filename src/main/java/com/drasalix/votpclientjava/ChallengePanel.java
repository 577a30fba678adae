/*
 * Asks for a challenge and, as soon as the field holds exactly eight characters, checks it with a
 * vOTPCore instance. A valid challenge is handed to the MainFrame, which is then switched to OTP
 * mode; an invalid one makes the frame show a warning. All the work happens in the key-release
 * handler, so there is no submit button.
 */
package com.drasalix.votpclientjava;

import com.drasalix.vsl.votpcore.vOTPCore;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ChallengePanel extends javax.swing.JPanel {

    /**
     * The frame receives the valid challenge and shows messages; the core instance is created once
     * per panel and reused for every check.
     */
    MainFrame m_parentFrame = null;
    vOTPCore m_core = null;
    /**
     * Creates new form ChallengePanel
     */
    public ChallengePanel(MainFrame parentFrame) {
        initComponents();
        loadResources();
        
        m_parentFrame = parentFrame;
        
        //set focus to text box
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTextFieldChallenge.requestFocus();
            }
        });
        
        m_core = new vOTPCore();
    }
    
    private void loadResources() {
        jLabelTitle.setText(Utils.getResource("challengeEnter_label"));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelTitle = new javax.swing.JLabel();
        jTextFieldChallenge = new javax.swing.JTextField();

        setPreferredSize(new java.awt.Dimension(254, 122));

        jLabelTitle.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabelTitle.setText("Enter the Challenge:");

        jTextFieldChallenge.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jTextFieldChallenge.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextFieldChallenge.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldChallengeKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jTextFieldChallenge, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                    .addComponent(jLabelTitle, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(29, 29, 29)
                .addComponent(jLabelTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jTextFieldChallenge, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(40, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs after every key release, including keys that do not change the text. Text longer than
     * eight characters, for example a pasted "1234567890", is cut to "12345678" and written back
     * before checking. Whenever exactly eight characters remain the challenge is verified again,
     * so a rejected value can bring up the warning on each further key release until it is edited.
     */
    private void jTextFieldChallengeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldChallengeKeyReleased
        String value = jTextFieldChallenge.getText();
        //limit to 8 characters
        if( value.length() > 8 ) {
            value = value.substring(0, 8);
            jTextFieldChallenge.setText(value);
        }
        //try verifying challenge
        if( value.length() == 8 ) {
            if( m_core.VerifyChallenge(value) ) {
                //save challenge and goto OTP mode
                m_parentFrame.setChallenge(value);
                m_parentFrame.otpMode();
            } else {
                m_parentFrame.showMessage(Utils.getResource("challengeBad_msgBoxLabel"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }//GEN-LAST:event_jTextFieldChallengeKeyReleased
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JTextField jTextFieldChallenge;
    // End of variables declaration//GEN-END:variables
}
