/*
 * Lists stored identity names and lets the user create, edit or delete them before going back to
 * the start screen. The names are the keys of the map from Settings.getIds, loaded into the list
 * when the panel is built and again after each delete. New and Edit change no data here; they pass
 * control to the MainFrame's name mode, and OK returns the frame to start mode. Edit and Delete
 * are enabled only while the list has a selection, kept in step by the selection listener.
 */
package com.drasalix.votpclientjava;

import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

public class IdManagementPanel extends javax.swing.JPanel {

    /**
     * The frame whose mode methods this panel calls to leave the list, either to edit a name or to
     * return to the start screen.
     */
    MainFrame m_parentFrame = null;
    /**
     * Creates new form IdManagementPanel
     */
    public IdManagementPanel(MainFrame parentFrame) {
        initComponents();
        loadResources();

        m_parentFrame = parentFrame;
        // The list is filled before the buttons are toggled; with nothing selected yet, Edit and
        // Delete start disabled.
        loadIds();
        toggleToolbarButtons();
        //set focus to the list
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jListIds.requestFocus();
            }
        });
    }
    
    private void loadResources() {
        jButtonNew.setText(Utils.getResource("new_button"));
        jButtonEdit.setText(Utils.getResource("edit_button"));
        jButtonDelete.setText(Utils.getResource("delete_button"));
        jButtonOk.setText(Utils.getResource("ok_button"));
    }

    /**
     * Rebuilds the list from scratch: the new model replaces the old one, and JList.setModel also
     * clears the selection, which fires the selection listener that updates the buttons. Names
     * appear in HashMap iteration order, which is not sorted and can change as entries are added
     * or removed. Only the map's keys are shown; its values are not used here.
     */
    private void loadIds() {
        HashMap<String, String>ids = Settings.getIds();
        DefaultListModel model = new DefaultListModel();
        jListIds.setModel(model);
        for (Map.Entry<String, String> entry : ids.entrySet()) {
            model.addElement(entry.getKey());
        }
    }

    /**
     * Both buttons follow the same rule: enabled when one or more entries are selected, disabled
     * on an empty selection.
     */
    private void toggleToolbarButtons() {
        jButtonEdit.setEnabled(jListIds.getSelectedIndices().length > 0);
        jButtonDelete.setEnabled(jListIds.getSelectedIndices().length > 0);
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jButtonNew = new javax.swing.JButton();
        jButtonEdit = new javax.swing.JButton();
        jButtonDelete = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jListIds = new javax.swing.JList();
        jButtonOk = new javax.swing.JButton();

        setPreferredSize(new java.awt.Dimension(254, 122));

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        jButtonNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/document_new.png"))); // NOI18N
        jButtonNew.setText("New");
        // Toolbar buttons do not take focus, so clicking them leaves keyboard focus in the list.
        jButtonNew.setFocusable(false);
        jButtonNew.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButtonNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNewActionPerformed(evt);
            }
        });
        jToolBar1.add(jButtonNew);

        jButtonEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/document_edit.png"))); // NOI18N
        jButtonEdit.setText("Edit");
        jButtonEdit.setFocusable(false);
        jButtonEdit.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButtonEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEditActionPerformed(evt);
            }
        });
        jToolBar1.add(jButtonEdit);

        jButtonDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/document_delete.png"))); // NOI18N
        jButtonDelete.setText("Delete");
        jButtonDelete.setFocusable(false);
        jButtonDelete.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButtonDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDeleteActionPerformed(evt);
            }
        });
        jToolBar1.add(jButtonDelete);

        // Designer sample items; the constructor's loadIds replaces this model before the panel is
        // shown.
        jListIds.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jListIds.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jListIdsValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jListIds);

        jButtonOk.setText("OK");
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                    .addComponent(jToolBar1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                    .addComponent(jButtonOk, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonOk))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Same call as Edit, but with an empty name and false instead of a selected name and true.
     */
    private void jButtonNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNewActionPerformed
        m_parentFrame.idNameMode("", false);
    }//GEN-LAST:event_jButtonNewActionPerformed

    private void jButtonEditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEditActionPerformed
        // A JList allows multiple selection by default, so the frame's name mode is entered once
        // per selected name, in list order.
        for(Object object: jListIds.getSelectedValues()) {
            m_parentFrame.idNameMode((String)object, true);
        }
        
    }//GEN-LAST:event_jButtonEditActionPerformed

    private void jButtonDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDeleteActionPerformed
        // Removes every selected name through Settings, then reloads the list once, which clears
        // the selection and so disables Edit and Delete.
        for(Object object: jListIds.getSelectedValues()) {
            Settings.deleteId((String)object);
        }
        loadIds();
    }//GEN-LAST:event_jButtonDeleteActionPerformed

    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOkActionPerformed
        // OK saves nothing itself; deletions have already been applied through Settings.
        m_parentFrame.startMode();
    }//GEN-LAST:event_jButtonOkActionPerformed

    /**
     * Called on every selection change, including the selection being cleared when loadIds swaps
     * the model.
     */
    private void jListIdsValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jListIdsValueChanged
        toggleToolbarButtons();
    }//GEN-LAST:event_jListIdsValueChanged
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonDelete;
    private javax.swing.JButton jButtonEdit;
    private javax.swing.JButton jButtonNew;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JList jListIds;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables
}
