/*
 * Shows the phone activation step: a wrapped prompt, the number to dial, and the identification
 * code and challenge taken from an ActivationInfo, followed by a text field for the activation
 * code. The constructor builds the widgets, swaps their design-time captions for localized
 * strings, then writes the info values into the value labels. The panel neither checks nor submits
 * the typed code; it leaves it in a public field for other code to read.
 */
package com.drasalix.votpclientjava;

public class ActivationPhonePanel extends javax.swing.JPanel {

    /**
     * Both references are stored as passed to the constructor; the info's Phone, ID and Challenge
     * strings are read only once, in the constructor, so later changes to that object do not reach
     * the labels.
     */
    ActivationPanel m_parent = null;
    ActivationInfo m_info = null;
    
    /**
     * Creates new form ActivationPhonePanel
     */
    public ActivationPhonePanel(ActivationPanel parent, ActivationInfo info) {

        // Must run first: it creates every label and the text area that the following calls write
        // to, and those fields are still null before it.
        initComponents();
        // Replaces the English captions set in initComponents with localized text; only the four
        // caption widgets change here.
        loadResources();
        m_parent = parent;
        m_info = info;
        // These overwrite the designer's sample values, such as the placeholder phone number, with
        // the real ones.
        jLabelPhoneNumber.setText(info.Phone);
        jLabelIdCode.setText(info.ID);
        jLabelChallenge.setText(info.Challenge);
    }

    private void loadResources() {
        jTextAreaDialNumber.setText(Utils.getResource("activationDialNumber_label"));
        jLabelIdCodeTitle.setText(Utils.getResource("activationIdentificationCode_label"));
        jLabelChallengeTitle.setText(Utils.getResource("activationChallenge_label"));
        jLabelActivationCode.setText(Utils.getResource("activationCode_label"));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        jTextAreaDialNumber = new javax.swing.JTextArea();
        jLabelPhoneNumber = new javax.swing.JLabel();
        jLabelIdCodeTitle = new javax.swing.JLabel();
        jLabelChallengeTitle = new javax.swing.JLabel();
        jLabelActivationCode = new javax.swing.JLabel();
        jLabelIdCode = new javax.swing.JLabel();
        jLabelChallenge = new javax.swing.JLabel();
        jTextFieldActivationCode = new javax.swing.JTextField();

        // The 326-pixel preferred width matches the default width of the full-width rows in the
        // horizontal layout below.
        setPreferredSize(new java.awt.Dimension(326, 132));

        jScrollPane2.setBorder(null);

        // A read-only, non-focusable text area painted with the label background acts as a label
        // that wraps the prompt across its two rows at word boundaries; the borderless scroll pane
        // keeps it looking flat.
        jTextAreaDialNumber.setBackground(javax.swing.UIManager.getDefaults().getColor("Label.background"));
        jTextAreaDialNumber.setColumns(10);
        jTextAreaDialNumber.setEditable(false);
        jTextAreaDialNumber.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        jTextAreaDialNumber.setLineWrap(true);
        jTextAreaDialNumber.setRows(2);
        // Placeholder English text; loadResources replaces it.
        jTextAreaDialNumber.setText("Please dial the following number to get your activation code:");
        jTextAreaDialNumber.setWrapStyleWord(true);
        jTextAreaDialNumber.setFocusable(false);
        jTextAreaDialNumber.setRequestFocusEnabled(false);
        jScrollPane2.setViewportView(jTextAreaDialNumber);

        jLabelPhoneNumber.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jLabelPhoneNumber.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelPhoneNumber.setText("+43 123 321 32");

        jLabelIdCodeTitle.setText("Your Identification Code:");

        jLabelChallengeTitle.setText("Your Activation Challenge:");

        jLabelActivationCode.setText("Activation Code:");

        jLabelIdCode.setText("12345678");

        jLabelChallenge.setText("5453543");

        // Horizontally, the prompt and the phone number span the full width, and each of the three
        // rows below pairs a fixed 163-pixel caption, an 18-pixel gap and a value column that
        // starts at 135 pixels and absorbs any extra width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
            .addComponent(jLabelPhoneNumber, javax.swing.GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelIdCodeTitle, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabelIdCode, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelChallengeTitle, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabelChallenge, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelActivationCode, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jTextFieldActivationCode, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically the prompt, the phone number, a gap of at least 14 pixels that can stretch,
        // then the three caption rows, each aligned on the text baseline so caption and value line
        // up.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelPhoneNumber)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelIdCodeTitle)
                    .addComponent(jLabelIdCode))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelChallengeTitle)
                    .addComponent(jLabelChallenge))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelActivationCode)
                    .addComponent(jTextFieldActivationCode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabelActivationCode;
    private javax.swing.JLabel jLabelChallenge;
    private javax.swing.JLabel jLabelChallengeTitle;
    private javax.swing.JLabel jLabelIdCode;
    private javax.swing.JLabel jLabelIdCodeTitle;
    private javax.swing.JLabel jLabelPhoneNumber;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextAreaDialNumber;
    /**
     * Public, unlike the other widgets, so code outside the panel can read the activation code the
     * user typed.
     */
    public javax.swing.JTextField jTextFieldActivationCode;
    // End of variables declaration//GEN-END:variables
}
