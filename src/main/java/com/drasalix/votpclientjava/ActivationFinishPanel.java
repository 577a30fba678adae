/*
 * Last wizard step, which asks for a name for the newly activated ID and stores its seed under
 * that name. It expects an ActivationInfo whose DecryptedSeed has already been filled in by the
 * activation step. On Finish, saveId rejects a name Settings already knows. Otherwise it
 * re-encrypts the seed with vOTPCore, saves it and tells the parent dialog the wizard is finished.
 * When Settings holds no IDs yet, the name field starts as "Default".
 */
package com.drasalix.votpclientjava;

import com.drasalix.vsl.votpcore.vOTPCore;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

public class ActivationFinishPanel extends javax.swing.JPanel
{

    /**
     * Owning dialog, used to end the wizard and to show warnings through its frame.
     */
    ActivateDialogNew m_parent;
    /**
     * Parsed activation data; only its DecryptedSeed is read here.
     */
    ActivationInfo m_info;

    /** Creates new form ActivationFinishPanel */
    public ActivationFinishPanel(ActivateDialogNew parent, ActivationInfo info)
    {
        initComponents();
        loadResources();
        m_parent = parent;
        m_info = info;
        // The "Default" pre-fill applies only to the very first ID; later IDs start with an empty
        // field.
        if(Settings.idsEmpty())
        {
            jTextFieldName.setText("Default");
        }
    }

    private void loadResources()
    {
      // Joins the success text and the name prompt, separated by a space, into one instruction.
      jTextAreaActivationSuccessEnterName.setText(Utils.getResource("activationSuccessful_label") + " " + Utils.getResource("activationEnterNameId_label"));
      jButtonFinish.setText(Utils.getResource("activationFinish_label"));
    }

    private void saveId(String name)
    {
         // The name is passed as typed; only existence in Settings is checked, not emptiness or
         // whitespace.
         if(!Settings.doesIdExist(name))
            {
                vOTPCore core = new vOTPCore();
                // The seed is encrypted again by a fresh vOTPCore before storing. The empty first
                // argument and the true flag are passed through to Settings.saveId unchanged.
                Settings.saveId("", name, core.EncryptSeed(m_info.DecryptedSeed), true);
                core = null;
                // The wizard finishes only after the save; on a duplicate name the panel stays
                // open so the user can pick another.
                m_parent.stepWizardFinished();
            }
            else
            {
                 m_parent.m_parentFrame.showMessage(Utils.getResource( "idAlreadyExists_msgBoxLabel"),  JOptionPane.WARNING_MESSAGE);
            }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        jTextAreaActivationSuccessEnterName = new javax.swing.JTextArea();
        jButtonFinish = new javax.swing.JButton();
        jTextFieldName = new javax.swing.JTextField();

        jScrollPane2.setBorder(null);

        jTextAreaActivationSuccessEnterName.setBackground(javax.swing.UIManager.getDefaults().getColor("Label.background"));
        jTextAreaActivationSuccessEnterName.setColumns(10);
        jTextAreaActivationSuccessEnterName.setEditable(false);
        jTextAreaActivationSuccessEnterName.setFont(new java.awt.Font("Tahoma", 0, 11));
        jTextAreaActivationSuccessEnterName.setLineWrap(true);
        jTextAreaActivationSuccessEnterName.setRows(2);
        // Placeholder text, replaced by the localized strings in loadResources.
        jTextAreaActivationSuccessEnterName.setText("The activation was successul! Please enter a name for this ID:");
        jTextAreaActivationSuccessEnterName.setWrapStyleWord(true);
        jTextAreaActivationSuccessEnterName.setFocusable(false);
        jTextAreaActivationSuccessEnterName.setRequestFocusEnabled(false);
        jScrollPane2.setViewportView(jTextAreaActivationSuccessEnterName);

        jButtonFinish.setText("Finish");
        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The text and the name field stretch with the width; the Finish button is right-aligned
        // at 118 wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButtonFinish, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE))
            .addComponent(jTextFieldName, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
        );
        // The gap of at least 156 before the button grows with the panel, keeping Finish at the
        // bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 156, Short.MAX_VALUE)
                .addComponent(jButtonFinish, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
        // Passes the field text untrimmed, so names differing only by spaces count as different.
        saveId(jTextFieldName.getText());
    }//GEN-LAST:event_jButtonFinishActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextAreaActivationSuccessEnterName;
    private javax.swing.JTextField jTextFieldName;
    // End of variables declaration//GEN-END:variables

}
