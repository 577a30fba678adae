/*
 * Placeholder shown in ActivationPanel's content area when online activation is chosen. It only
 * displays a localized prompt. ActivationPanel recognizes it by its class and makes the web
 * service call itself.
 */
package com.drasalix.votpclientjava;

import javax.swing.GroupLayout;

public class ActivationOnlinePanel extends javax.swing.JPanel {

    /** Creates new form ActivationOnlinePanel */
    public ActivationOnlinePanel() {
        initComponents();
        loadResources();
    }
     private void loadResources()
    {
        // Overwrites the English text set in initComponents with the localized prompt.
        jLabelClickContinue.setText(Utils.getResource("activationClickContinueToStartOnlineActivation_label"));
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelClickContinue = new javax.swing.JLabel();

        // The preferred size equals the 326x132 content area that ActivationPanel reserves for its
        // sub-panels.
        setPreferredSize(new java.awt.Dimension(326, 132));

        jLabelClickContinue.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelClickContinue.setText("Please click continue to start online activation.");
        // 0 is SwingConstants.CENTER, keeping the text centered on the label.
        jLabelClickContinue.setHorizontalTextPosition(0);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabelClickContinue, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabelClickContinue, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabelClickContinue;
    // End of variables declaration//GEN-END:variables

}
