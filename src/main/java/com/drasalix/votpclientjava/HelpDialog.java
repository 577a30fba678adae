/*
 * Shows the HTML help page from the classpath, chosen by the dialog's locale: German for "de",
 * English for every other language.
 */
package com.drasalix.votpclientjava;

import java.io.IOException;
import java.io.InputStream;

import javax.swing.text.html.HTMLDocument;

public class HelpDialog extends javax.swing.JDialog {

    /**
     * Creates new form HelpDialog
     */
    public HelpDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        loadResources();
        
        //load documentation
        try {
            // Any language other than English or German falls back to English, so only
            // help_en.html and help_de.html are ever requested.
            String lang = getLocale().getLanguage();
            if( ! (lang.equals("en") || lang.equals("de")) ) {
                lang = "en";
            }
            // Works because initComponents has already set the pane's content type to text/html;
            // the fresh HTMLDocument receives the parsed page, try-with-resources closes the
            // stream, and an IOException while reading is swallowed, leaving the pane empty.
            try (InputStream stream = getClass().getResourceAsStream("/resources/help_" + lang + ".html")) {
                jEditorPaneHtml.read(stream, new HTMLDocument());
            }
        } catch (IOException ex) {
        }
    }

    private void loadResources() {
        setTitle(Utils.getResource("onetimepassHelp_windowTitle"));
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jEditorPaneHtml = new javax.swing.JEditorPane();

        // Closing releases the dialog's window resources rather than only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("OneTimePass Help");

        jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));

        jEditorPaneHtml.setBorder(null);
        jEditorPaneHtml.setContentType("text/html"); // NOI18N
        // Read-only viewer; pack then sizes the window to the scroll pane's preferred 400 by 300
        // pixels.
        jEditorPaneHtml.setEditable(false);
        jScrollPane1.setViewportView(jEditorPaneHtml);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JEditorPane jEditorPaneHtml;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
