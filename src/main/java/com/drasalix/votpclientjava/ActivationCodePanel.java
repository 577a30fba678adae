/*
 * Lets the user paste an activation code and, on Continue, turns it into a payload for the
 * activation wizard. getData decodes the text, first as plain Base64 and then as a link or quoted
 * value that carries Base64. doContinue parses the result with ActivationInfo. It hands the result
 * to the parent dialog's stepActivation only when the payload lists this client. Every failure
 * ends in a warning shown through the parent dialog's frame. The constructor must build the
 * components before loadResources and the pre-fill can write to them.
 */
package com.drasalix.votpclientjava;

import com.drasalix.vsl.votpcore.vOTPCore;

import java.net.URLDecoder;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class ActivationCodePanel extends javax.swing.JPanel
{

    /** Creates new form ActivationCodePanel */
    public ActivationCodePanel(ActivateDialogNew parent, String code)
    {
        // Must run first: loadResources and the setText below write to text areas that only exist
        // after this call.
        initComponents();
        loadResources();
        m_parent = parent;
        jTextAreaActivationCode.setText(code);

       
    }

    /**
     * Owning wizard dialog, used both to advance the wizard and to reach m_parentFrame for warning
     * messages.
     */
    ActivateDialogNew m_parent;

    private void loadResources()
    {
       // Replaces the English text set at design time in initComponents with the localized
       // resource strings.
       jTextAreaEnterActivationCode.setText(Utils.getResource("activationPleaseEnterCode_label"));
       jButtonContinue.setText(Utils.getResource("continue_button"));
    }

    private void doContinue()
    {
        // getData never throws; it returns "" when neither decoding path succeeds.
        String data = getData(jTextAreaActivationCode.getText());

        try
        {
            // Turning an empty result into an exception makes an undecodable code share the
            // invalid-code warning with parse failures.
            if(data.equals(""))
            {
                throw new Exception("Bad activation code");

            }
            ActivationInfo info = ActivationInfo.FromAnyData(data);

            // Only payloads whose semicolon-separated client list contains CLIENT_ID advance;
            // others get the not-supported warning instead of the invalid-code one.
            if(info.ContainsClient())
            {
                m_parent.stepActivation(info);
            }
            else
            {
                m_parent.m_parentFrame.showMessage(Utils.getResource("activationClientNotSupported_msgBoxLabel"), javax.swing.JOptionPane.WARNING_MESSAGE);
            }

        }
        catch(Exception ex)
        {
            // Catches anything thrown by parsing or by stepActivation, so all of them show the
            // same generic invalid-code warning.
            m_parent.m_parentFrame.showMessage(Utils.getResource("activationCodeInvalid_label"), javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Tries the whole text as Base64 first; only if that throws does it treat the text as a link
     * or quoted value that wraps Base64.
     */
    private String getData(String code)
    {
        String data = "";
        try
        {
            data = vOTPCore.getString(vOTPCore.FromBase64String(code));
        }
        catch(Exception ex)
        {
            try
            {
                String url = code;
                String urlL = url.toLowerCase();

                String idQ = "?id=";
                String otpP = "otp://";

                // "?id=" wins when both markers are present; with neither, the whole text is
                // decoded as is.
                if(urlL.contains(idQ))
                {
                    url = url.substring(urlL.indexOf(idQ)+ idQ.length());
                }
                else if(urlL.contains(otpP))
                {
                    url = url.substring(urlL.indexOf(otpP) + otpP.length());
                }

                // URL-decoding restores escaped characters such as %3D to '=' before the Base64
                // decode.
                code = URLDecoder.decode(url,"UTF-8");

                 if(code.endsWith("/"))
                {
                    code = code.substring(0,code.length()-1);
                }

                if(code.startsWith("\""))
                {
                     code = code.substring(1);
                }

                if(code.endsWith("\""))
                {
                     code = code.substring(0,code.length()-1);
                }

                // This fallback builds the string with new String(bytes), using the platform
                // default charset. The first attempt uses vOTPCore.getString instead.
                data = new String(vOTPCore.FromBase64String(code));
            }
            catch(Exception ex2){}
        }

        // Still "" when both attempts threw, because the second catch ignores its exception.
        return data;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Form layout built by the GUI builder; loadResources later overwrites the texts set here.
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextAreaEnterActivationCode = new javax.swing.JTextArea();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaActivationCode = new javax.swing.JTextArea();
        jButtonContinue = new javax.swing.JButton();

        jScrollPane2.setBorder(null);

        // A read-only, unfocusable text area with the label background acts as a label whose long
        // instruction can word-wrap.
        jTextAreaEnterActivationCode.setBackground(javax.swing.UIManager.getDefaults().getColor("Label.background"));
        jTextAreaEnterActivationCode.setColumns(10);
        jTextAreaEnterActivationCode.setEditable(false);
        jTextAreaEnterActivationCode.setFont(new java.awt.Font("Tahoma", 0, 11));
        jTextAreaEnterActivationCode.setLineWrap(true);
        jTextAreaEnterActivationCode.setRows(2);
        jTextAreaEnterActivationCode.setText("Please enter the Activation Code you received by mail in the text field below and click continue:");
        jTextAreaEnterActivationCode.setWrapStyleWord(true);
        jTextAreaEnterActivationCode.setFocusable(false);
        jTextAreaEnterActivationCode.setRequestFocusEnabled(false);
        jScrollPane2.setViewportView(jTextAreaEnterActivationCode);

        jTextAreaActivationCode.setColumns(20);
        jTextAreaActivationCode.setFont(new java.awt.Font("Tahoma", 0, 12));
        jTextAreaActivationCode.setLineWrap(true);
        jTextAreaActivationCode.setRows(5);
        jScrollPane1.setViewportView(jTextAreaActivationCode);

        jButtonContinue.setText("Continue");
        jButtonContinue.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonContinueActionPerformed(evt);
            }
        });

        // Both scroll panes stretch with the panel width from 326; the Continue button stays
        // right-aligned at 118 wide.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButtonContinue, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE))
        );
        // Vertically, the code input is fixed at 144 high, and the gap above the button grows from
        // 20 to absorb extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
                .addComponent(jButtonContinue, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonContinueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonContinueActionPerformed
        // The Continue button only forwards to doContinue, which does all validation.
        doContinue();
    }//GEN-LAST:event_jButtonContinueActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonContinue;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Editable area for the code, pre-filled with the constructor's code argument.
     */
    private javax.swing.JTextArea jTextAreaActivationCode;
    private javax.swing.JTextArea jTextAreaEnterActivationCode;
    // End of variables declaration//GEN-END:variables

}
