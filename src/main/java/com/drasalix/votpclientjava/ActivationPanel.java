/*
 * Wizard step that gets an activation code, by web service or by phone, and turns it into a
 * verified, decrypted seed. The Online and Telephone buttons swap a sub-panel into
 * jPanelActivationContent and record it in m_currentControl. Continue dispatches on that
 * sub-panel's exact class. The online path asks a SOAP service at the payload's URL for a code
 * built from user, id and challenge; the phone path reads the typed code. Both paths end in
 * processActivation, which derives the seed key, verifies the signature and seed, and passes
 * m_info to the parent's stepActivationFinish. Every failure shows a warning through the parent's
 * frame.
 */
package com.drasalix.votpclientjava;

import GalleVia.GalleVia_2;

import com.drasalix.vsl.votpcore.vOTPCore;

import java.awt.Component;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

public class ActivationPanel extends javax.swing.JPanel
{

    /**
     * Owning wizard dialog; used to advance to the finish step and to show warnings.
     */
    ActivateDialogNew m_parent;
    /**
     * Shared with the phone sub-panel; filled in here with ActivationCode, SeedKey and
     * DecryptedSeed.
     */
    ActivationInfo m_info;
    /**
     * Sub-panel currently shown; null until a mode button is pressed, which Continue reports as no
     * method chosen.
     */
    Component m_currentControl;

    public ActivationPanel(ActivateDialogNew parent, ActivationInfo info)
    {
        initComponents();
        loadResources();
        m_parent = parent;
        m_info = info;
        m_currentControl = null;
    }

    private void loadResources()
    {
       jTextAreaSelectActivationMode.setText(Utils.getResource("activationSelectMode_label"));
       jButtonOnline.setText(Utils.getResource("online_button"));
       jButtonTelephone.setText(Utils.getResource("telephone_button"));
       jButtonContinue.setText(Utils.getResource("continue_button"));
    }

    private void phoneActivation()
    {
        // The cast relies on the Continue handler calling this only when m_currentControl's class
        // is exactly ActivationPhonePanel.
        m_info.ActivationCode = ((ActivationPhonePanel)m_currentControl).jTextFieldActivationCode.getText();
        processActivation();
    }

    private void onlineActivation()
    {
        try
        {
            Utils.logLine("Calling WebService on " + m_info.Url);
            // The endpoint comes from the payload's url field. A malformed URL or any service
            // failure lands in the catch below as a connection error.
            GalleVia_2 smartClientMgr = new GalleVia_2(new URL(m_info.Url));

            // Sends the challenge generated when m_info was built; processActivation uses that
            // same challenge to derive the seed key.
            m_info.ActivationCode = smartClientMgr.getGalleViaSoap().createActivationCode(m_info.User, m_info.ID, m_info.Challenge);

            Utils.logLine("WebService successfully called");

            // The service signals an already-activated ID with an empty code, so nothing is
            // processed.
            if(m_info.ActivationCode.equals(""))
            {
                 m_parent.m_parentFrame.showMessage(Utils.getResource("activationErrorAlreadyActivated_msgBoxLabel"),  JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                processActivation();
            }

        }
        catch(Exception ex)
        {
            Utils.logLine(ex.toString());
            m_parent.m_parentFrame.showMessage(Utils.getResource("activationErrorConnection_msgBoxLabel"),  JOptionPane.WARNING_MESSAGE);
        }
    }

     private void processActivation()
     {
         vOTPCore core = new vOTPCore();
         Utils.logLine("Proccessing Activation");

        // A null code or one failing FormatCheck.ASCII12 skips all key work and shows the
        // invalid-code warning.
        if(m_info.ActivationCode != null && FormatCheck.ASCII12(m_info.ActivationCode))
        {
            Utils.logLine("Activation Code Format OK");

            try
            {
                // A failure here is ignored: SeedKey keeps its previous value, null on the first
                // run, and the signature check below decides the outcome.
                m_info.SeedKey = core.GetKeyFromActivationCode(m_info.ActivationCode, m_info.Challenge);
                Utils.logLine("Got SeedKey");
            }
            catch(Exception e)
            {
            }

            try
            {
                // The signature is checked over the full original payload, keyed by the derived
                // SeedKey. A false result and an exception both give the keyfile-invalid warning.
                if(core.VerifySignature(m_info.Data, m_info.SeedKey))
                {
                    Utils.logLine("Signature Verification Successful");

                    // DecryptSeed writes into this buffer. If it throws, the buffer keeps whatever
                    // it holds, and VerifySeed below rejects an unusable seed.
                    StringBuffer decryptedSeed = new StringBuffer();

                    try
                    {
                        core.DecryptSeed(m_info.EncryptedSeed, m_info.SeedKey, decryptedSeed);
                        Utils.logLine("Decrypting Seed Successful");
                    }
                    catch(Exception ex)
                    {
                    }

                    m_info.DecryptedSeed = decryptedSeed.toString();

                    if(core.VerifySeed(m_info.DecryptedSeed))
                    {
                        Utils.logLine("Seed successfully verified");
                        // This is the only success path: the parent moves on to the finish step
                        // with DecryptedSeed set.
                        m_parent.stepActivationFinish(m_info);
                    }
                    else
                    {
                        m_parent.m_parentFrame.showMessage(Utils.getResource("seedInvalid_label"),  JOptionPane.WARNING_MESSAGE);
                    }

                }
                else
                {
                     m_parent.m_parentFrame.showMessage(Utils.getResource("keyfileInvalid_label"), JOptionPane.WARNING_MESSAGE);
                }
            }
            catch(Exception ex)
            {
                m_parent.m_parentFrame.showMessage(Utils.getResource("keyfileInvalid_label"), JOptionPane.WARNING_MESSAGE);
            }

        }
        else
        {
            m_parent.m_parentFrame.showMessage(Utils.getResource("activationCodeInvalid_label"), JOptionPane.WARNING_MESSAGE);
        }
        
        core = null;
     }

    /**
     * Replaces whatever sub-panel was shown with the given component. It does this by clearing the
     * content panel and giving it a new GroupLayout that holds only this component.
     */
    public void setContent(Component component)
    {
        // Clearing first detaches the previous sub-panel before the new layout is installed.
        jPanelActivationContent.removeAll();

        GroupLayout  jPanelContentLayout = new GroupLayout (jPanelActivationContent);
        jPanelActivationContent.setLayout(jPanelContentLayout);
        jPanelContentLayout.setHorizontalGroup(
            jPanelContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelContentLayout.createSequentialGroup()
            .addComponent(component)));

        jPanelContentLayout.setVerticalGroup(
            jPanelContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelContentLayout.createSequentialGroup()
            .addComponent(component)));

        component.setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        jTextAreaSelectActivationMode = new javax.swing.JTextArea();
        jButtonOnline = new javax.swing.JButton();
        jButtonTelephone = new javax.swing.JButton();
        jPanelActivationContent = new javax.swing.JPanel();
        jButtonContinue = new javax.swing.JButton();

        jScrollPane2.setBorder(null);

        jTextAreaSelectActivationMode.setBackground(javax.swing.UIManager.getDefaults().getColor("Label.background"));
        jTextAreaSelectActivationMode.setColumns(10);
        jTextAreaSelectActivationMode.setEditable(false);
        jTextAreaSelectActivationMode.setFont(new java.awt.Font("Tahoma", 0, 11));
        jTextAreaSelectActivationMode.setLineWrap(true);
        jTextAreaSelectActivationMode.setRows(2);
        jTextAreaSelectActivationMode.setText("Please select the desired activation mode:");
        jTextAreaSelectActivationMode.setWrapStyleWord(true);
        jTextAreaSelectActivationMode.setFocusable(false);
        jTextAreaSelectActivationMode.setRequestFocusEnabled(false);
        jScrollPane2.setViewportView(jTextAreaSelectActivationMode);

        jButtonOnline.setText("Online");
        jButtonOnline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOnlineActionPerformed(evt);
            }
        });

        jButtonTelephone.setText("Telephone");
        jButtonTelephone.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonTelephoneActionPerformed(evt);
            }
        });

        // Reserves the 326x132 area the sub-panels are sized for, so the window keeps its height
        // before a mode is chosen.
        jPanelActivationContent.setPreferredSize(new java.awt.Dimension(326, 132));

        GroupLayout jPanelActivationContentLayout = new GroupLayout(jPanelActivationContent);
        jPanelActivationContent.setLayout(jPanelActivationContentLayout);
        // An empty layout of gaps only, until setContent installs one with a real sub-panel.
        jPanelActivationContentLayout.setHorizontalGroup(
            jPanelActivationContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 326, Short.MAX_VALUE)
        );
        jPanelActivationContentLayout.setVerticalGroup(
            jPanelActivationContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 132, Short.MAX_VALUE)
        );

        jButtonContinue.setText("Continue");
        jButtonContinue.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonContinueActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jButtonOnline, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonTelephone, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))
            .addComponent(jPanelActivationContent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButtonContinue, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE))
        );
        // From top to bottom: prompt, both mode buttons on a shared baseline, content area, then a
        // gap of at least 10 that grows above the 33-high Continue button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonOnline)
                    .addComponent(jButtonTelephone))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanelActivationContent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                .addComponent(jButtonContinue, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonOnlineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOnlineActionPerformed
        // Each click builds a new sub-panel, so switching modes discards anything typed into an
        // earlier phone panel.
        ActivationOnlinePanel control = new ActivationOnlinePanel();
        m_currentControl = control;
        setContent(m_currentControl);
    }//GEN-LAST:event_jButtonOnlineActionPerformed

    private void jButtonTelephoneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonTelephoneActionPerformed
        // The phone sub-panel gets this panel and the shared m_info.
        ActivationPhonePanel control = new ActivationPhonePanel(this, m_info);
        m_currentControl = control;
        setContent(m_currentControl);
    }//GEN-LAST:event_jButtonTelephoneActionPerformed

    private void jButtonContinueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonContinueActionPerformed
        if(m_currentControl != null)
        {
           // The exact class is compared rather than using instanceof, so a subclass of either
           // sub-panel would match no branch and Continue would do nothing.
           if(m_currentControl.getClass() == ActivationPhonePanel.class)
           {
               phoneActivation();
           }
           else if(m_currentControl.getClass() == ActivationOnlinePanel.class)
           {
               onlineActivation();
           }

        }
        else
        {
            // Pressing Continue before choosing a mode only warns; nothing is processed.
            m_parent.m_parentFrame.showMessage(Utils.getResource("activationNoActivationMethod_msgBoxLabel"), JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_jButtonContinueActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonContinue;
    private javax.swing.JButton jButtonOnline;
    private javax.swing.JButton jButtonTelephone;
    private javax.swing.JPanel jPanelActivationContent;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextAreaSelectActivationMode;
    // End of variables declaration//GEN-END:variables

}
