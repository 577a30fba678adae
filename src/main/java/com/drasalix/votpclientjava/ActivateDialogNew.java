package com.drasalix.votpclientjava;

import java.awt.Component;

/**
 * The activation wizard: the code step (ActivationCodePanel), the activation step
 * (ActivationPanel) and the naming step (ActivationFinishPanel), each calling the next.
 */
public class ActivateDialogNew extends javax.swing.JDialog {

    MainFrame m_parentFrame;

    public ActivateDialogNew(MainFrame parent, boolean modal) {
        this(parent, modal, "");
    }

    /**
     * Opens on the code step with the given code filled in.
     */
    public ActivateDialogNew(MainFrame parent, boolean modal, String code) {
        super(parent, modal);
        m_parentFrame = parent;
        initComponents();
        loadResources();
        setStep(new ActivationCodePanel(this, code));
    }

    private void loadResources() {
        setTitle(Utils.getResource("activationWizard_windowTitle"));
    }

    public void stepActivation(ActivationInfo info) {
        setStep(new ActivationPanel(this, info));
    }

    public void stepActivationFinish(ActivationInfo info) {
        setStep(new ActivationFinishPanel(this, info));
    }

    public void stepWizardFinished() {
        dispose();
    }

    private void setStep(Component step) {
        jPanelStep.removeAll();
        jPanelStep.add(step);
        pack();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanelStep = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Activation Wizard");
        setResizable(false);

        jPanelStep.setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 12, 12, 12));
        jPanelStep.setLayout(new java.awt.BorderLayout());
        getContentPane().add(jPanelStep, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanelStep;
    // End of variables declaration//GEN-END:variables
}
