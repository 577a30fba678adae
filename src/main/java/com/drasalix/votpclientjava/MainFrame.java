/*
 * Main window of a one-time-password client that swaps one content panel at a time into
 * jPanelContent according to the current mode. startMode checks the stored IDs and the current
 * ID's seed in Settings, then routes either to ID management or to PIN entry. The other mode
 * methods build a panel around this frame and hand it to setMode, which drops the previous panel.
 * The Select ID submenu and status bar are rebuilt from Settings, and the always-on-top choice is
 * kept in Settings. main enables logging for -debug and treats any other single argument as an
 * activation code.
 */
package com.drasalix.votpclientjava;

import com.drasalix.vsl.votpcore.vOTPCore;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public final class MainFrame extends javax.swing.JFrame implements ClipboardOwner {

    /**
     * Kept on the frame rather than in a panel, so the values survive setMode, which discards the
     * previous panel.
     */
    String m_pin;
    String m_challenge;
    
    /**
     * @return the m_pin
     */
    public String getPin() {
        return m_pin;
    }

    /**
     * @param pin the m_pin to set
     */
    public void setPin(String pin) {
        this.m_pin = pin;
    }

    /**
     * @return the m_challenge
     */
    public String getChallenge() {
        return m_challenge;
    }

    /**
     * @param challenge the m_challenge to set
     */
    public void setChallenge(String challenge) {
        this.m_challenge = challenge;
    }
    
    /**
     * Creates new form MainFrame
     */
    public MainFrame() {
        // initComponents must run first because it creates every field the later steps use.
        // loadResources then replaces the placeholder texts, and centerWindow relies on the size
        // pack() has just set.
        initComponents();        
        addLogo();
        loadResources();   
        centerWindow();
        
        // add an icon for the app
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/resources/Icon_256.png")).getImage());
        
        // call the main routine
        startMode();
      
        // set always on top
        boolean onTop = Settings.getAlwaysOnTopState();
        // Restores the saved checkbox state. toggleAlwaysOnTop then reads it back, writes it to
        // Settings again and applies it to the window.
        jCheckBoxMenuItemShowAlwaysOnTop.setSelected(onTop);
        toggleAlwaysOnTop();        
        
    }

    /*
     * adjust menu items, tooltips and other texts to current locale
     */
    private void loadResources() {
        // Overwrites the fixed English title and menu texts that initComponents set.
        this.setTitle(Utils.getResource("productNameShort"));
        
        // Menu File
        jMenuFile.setText(Utils.getResource("file_menu"));
        jMenuSelectId.setText(Utils.getResource("selectId_menu"));
        jMenuItemManageIds.setText(Utils.getResource("manageIds_menu"));
        jMenuItemExit.setText(Utils.getResource("exit_menu"));
        
        // Menu Window
        jMenuWindow.setText(Utils.getResource("window_menu"));
        jCheckBoxMenuItemShowAlwaysOnTop.setText(Utils.getResource("showAlwaysOnTop_menu"));
      
        // Menu Help
        jMenuItemHelp.setText(Utils.getResource("help_menu"));
        jMenuItemAbout.setText(Utils.getResource("about_menu"));
        
    }
    
    /*
     * add a logo menu item to the right side of the menu bar
     */
    private void addLogo() {
        // The menu only shows an icon: it takes no focus and has no rollover or content fill, so
        // it looks like a logo rather than a clickable menu.
        JMenu logoMenu = new JMenu();
        logoMenu.setIcon(new ImageIcon(getClass().getResource("/resources/VA_ASG_Logo_116x24.png")));
        logoMenu.setContentAreaFilled(false);
        logoMenu.setFocusable(false);
        logoMenu.setHorizontalAlignment(SwingConstants.LEFT);
        logoMenu.setIconTextGap(0);
        logoMenu.setRequestFocusEnabled(false);
        logoMenu.setRolloverEnabled(false);
        
        // The glue takes up all spare width, which pushes the logo to the right edge of the menu
        // bar.
        jMenuBarMain.add(Box.createHorizontalGlue());
        jMenuBarMain.add(logoMenu);        
    }
    
    /*
     * center this frame on the screen
     */
    private void centerWindow() {
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, a 1920-pixel-wide screen and a 400-pixel-wide frame give x = (1920 - 400) /
        // 2 = 760.
        int x = (int) ((dimension.getWidth() - this.getWidth()) / 2);
        int y = (int) ((dimension.getHeight() - this.getHeight()) / 2);
        this.setLocation(x, y);
    }
    
    /*
     * fill the menu with Id's stored in the settings
     */
    public void loadIds() {
        // Clears old entries so that repeated calls from startMode do not duplicate items.
        jMenuSelectId.removeAll();
        
        // HashMap iteration order is unspecified, so menu order need not match the order in which
        // IDs were added.
        HashMap<String, String> ids = Settings.getIds();
        String currIdName = Settings.getCurrentId();

        for (Map.Entry<String, String> entry : ids.entrySet()) {
            String idName = entry.getKey();
            String idValue = entry.getValue();
           
            // If the current ID is null, no item is checked, because equals(null) is false.
            boolean currentId = idName.equals(currIdName);
            
            JCheckBoxMenuItem item = new JCheckBoxMenuItem();
            // The listener captures idName, stores it as the current ID, then rechecks every item
            // by text. The items are not in a ButtonGroup, so without this loop several could stay
            // checked. The cast holds because this method only adds JCheckBoxMenuItems after
            // removeAll.
            item.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // save the current id
                    Settings.setCurrentId(idName);  

                    // make this Id the selected
                    for (int i = 0; i < jMenuSelectId.getItemCount(); i++) {
                        JCheckBoxMenuItem item2 = (JCheckBoxMenuItem)jMenuSelectId.getItem(i);
                        boolean selected = item2.getText().equals(idName);
                        item2.setSelected(selected);
                    }

                    jLabelStatus.setText(Utils.getResource("currentId_label") + " " + idName);
                 }
            });
            item.setText(idName);
            // Keeps the ID's value on the item next to its displayed name.
            item.setActionCommand(idValue);
            jMenuSelectId.add(item);
            
            item.setSelected(currentId);
        }
        
       // A null current ID appears as the text null, through string concatenation.
       jLabelStatus.setText(" " + Utils.getResource("currentId_label") + " " + currIdName);
    }

    private boolean seedOk() {
        // Decrypts the current ID's stored value with vOTPCore and returns whether that core
        // accepts the result as a seed.
        vOTPCore core = new vOTPCore();
        
        String value = Settings.getCurrentIdValue();
        String decValue = core.DecryptSeed(value);
        boolean seedOk = core.VerifySeed(decValue);
        
        core = null;
        
        return seedOk;
    }
    
    /*
     * decides if the program is able to run properly or needs an Id
     */
    public void startMode() {
        // update the list of IDs in the menu
        loadIds(); 
        
        // The checks short-circuit from left to right. A missing ID key, an empty list or a
        // vanished current ID each lead to a warning and then ID management.
        if (!Settings.doesIdsKeyExist(true) || Settings.idsEmpty() || !Settings.doesCurrentIdStillExist(true) ) {
            // there are either no IDs, or the last selected Id was deleted before 
            showMessage(Utils.getResource("pleaseCreateId_msgBoxLabel"), JOptionPane.WARNING_MESSAGE);
            idManagementMode();
        } else {

            // update the list of IDs in the menu incl delete deleted
            loadIds(); 
            // Rechecked after the second loadIds, with no message on this path.
            if (!Settings.doesCurrentIdStillExist(true) ) {
                // there are either no IDs, or the last selected Id was deleted before 
                idManagementMode();
            } else { 
                               
                // Only a seed that passes verification unlocks PIN entry. Otherwise the user is
                // warned and sent to ID management.
                if (seedOk()) {
                    pinMode();
                } else {
                    showMessage(Utils.getResource("seedBadMgmt_msgBoxLabel"), JOptionPane.WARNING_MESSAGE);
                    idManagementMode();
                }
                
            }
        }
    }
    
    /**
     * Shows the wait panel behind the activation dialog, which receives the code from the command
     * line. After setVisible returns, startMode reroutes using whatever Settings now holds.
     */
    public void activationMode(String code) {
        setMode(new ActivationWaitPanel(this));
        ActivateDialogNew dlg = new ActivateDialogNew(this, true, code);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
        
        startMode();
    }    

    /**
     * Same flow as the overload above, but the dialog starts without a code. The File menu wizard
     * calls this one.
     */
    public void activationMode() {
        setMode(new ActivationWaitPanel(this));
        ActivateDialogNew dlg = new ActivateDialogNew(this, true);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
        
        startMode();
    }    
    
    /**
     * Each mode method builds a fresh panel bound to this frame. No panel instance is reused
     * across switches.
     */
    public void pinMode() {
        PinPanel pnlPin = new PinPanel(this);
        setMode(pnlPin);
    }

    public void challengeMode() {
        ChallengePanel pnlChallenge = new ChallengePanel(this);
        setMode(pnlChallenge);
    }

    public void otpMode() {
        OtpPanel pnlOtp = new OtpPanel(this);
        setMode(pnlOtp);
    }

    public void idManagementMode() {
        IdManagementPanel pnlIdManagement = new IdManagementPanel(this);
        setMode(pnlIdManagement);
    }

    public void idNameMode(String name, boolean edit) {
        IdNamePanel pnlIdName = new IdNamePanel(this, name, edit);
        setMode(pnlIdName);
    }
    
    public void idSeedMode(String oldName, String newName) {
        IdSeedPanel pnlIdSeed = new IdSeedPanel(this, oldName, newName);
        setMode(pnlIdSeed);
    }
 
    public void aboutMode() {
        AboutPanel pnlAbout = new AboutPanel(this);
        setMode(pnlAbout);        
    }

    public void helpMode() {
        // Help opens in its own dialog instead of setMode, so the current panel stays in place.
        HelpDialog helpDialog = new HelpDialog(this, false);
        helpDialog.setLocationRelativeTo(this);
        helpDialog.setVisible(true);
    }
    
    /**
     * Each call installs a new GroupLayout. Naming the component in its groups makes GroupLayout
     * add it to jPanelContent, so removeAll plus this is the whole swap.
     */
    private void setMode(Component component) {
        // clean up old components
        jPanelContent.removeAll();

        // create layout
        GroupLayout jPanelContentLayout = new GroupLayout(jPanelContent);
        jPanelContent.setLayout(jPanelContentLayout);
        jPanelContentLayout.setHorizontalGroup(jPanelContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelContentLayout.createSequentialGroup()
                    .addComponent(component)));
        jPanelContentLayout.setVerticalGroup(jPanelContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelContentLayout.createSequentialGroup()
                    .addComponent(component)));
        
        component.setVisible(true);        
    }

    /*
     *  generic method to show a JOptionPane
     */
    public void showMessage(String text, int type) {
        // The product name stays as the title for types not listed below, such as PLAIN_MESSAGE or
        // QUESTION_MESSAGE.
        String title = Utils.getResource("productNameShort");
        
        switch (type) {
            case JOptionPane.ERROR_MESSAGE:
 
                title = Utils.getResource("error_msgBoxTitle");
                break;
                
            case JOptionPane.INFORMATION_MESSAGE:
                title = Utils.getResource("info_msgBoxTitle");
                break;
                                
            case JOptionPane.WARNING_MESSAGE:
                title = Utils.getResource("warning_msgBoxTitle");
                break;
                
            default:
                break;
        }
        
        // A null icon lets JOptionPane pick the default icon for the message type.
        JOptionPane.showMessageDialog(this, text, title, type, null);
    }

    private void toggleAlwaysOnTop() {
        // The checkbox is the only source of truth here, so both the constructor and the menu
        // handler go through this method.
        boolean enabled = jCheckBoxMenuItemShowAlwaysOnTop.isSelected();
        
        // save setting
        Settings.setAlwaysOnTopState(enabled);
    
        // toggle always on top
        setAlwaysOnTop(enabled);
    }

    /**
     * ClipboardOwner requires this method, and losing clipboard ownership triggers nothing here.
     */
    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jPanelContent = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jLabelStatus = new javax.swing.JLabel();
        jMenuBarMain = new javax.swing.JMenuBar();
        jMenuFile = new javax.swing.JMenu();
        jMenuItemActivationWizard = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        jMenuSelectId = new javax.swing.JMenu();
        jMenuItemManageIds = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        jMenuItemExit = new javax.swing.JMenuItem();
        jMenuWindow = new javax.swing.JMenu();
        jCheckBoxMenuItemShowAlwaysOnTop = new javax.swing.JCheckBoxMenuItem();
        jMenuHelp = new javax.swing.JMenu();
        jMenuItemHelp = new javax.swing.JMenuItem();
        jMenuItemAbout = new javax.swing.JMenuItem();

        // Closing the window ends the JVM. The frame is also fixed in size.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Placeholder title, replaced by loadResources.
        setTitle("OneTimePass");
        setMinimumSize(new java.awt.Dimension(353, 210));
        setName("OneTimePass"); // NOI18N
        setResizable(false);

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Icon_100.png"))); // NOI18N
        jLabel1.setIconTextGap(0);

        javax.swing.GroupLayout jPanelContentLayout = new javax.swing.GroupLayout(jPanelContent);
        jPanelContent.setLayout(jPanelContentLayout);
        // Placeholder gaps that hold space until the first setMode replaces this layout.
        jPanelContentLayout.setHorizontalGroup(
            jPanelContentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 254, Short.MAX_VALUE)
        );
        jPanelContentLayout.setVerticalGroup(
            jPanelContentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 122, Short.MAX_VALUE)
        );

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Placeholder status text, overwritten by loadIds.
        jLabelStatus.setText("  You're currently using the ID: Example Corp");
        jLabelStatus.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jToolBar1.add(jLabelStatus);

        jMenuFile.setText("File");

        jMenuItemActivationWizard.setText("Activation Wizard");
        jMenuItemActivationWizard.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemActivationWizardActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemActivationWizard);
        jMenuFile.add(jSeparator2);

        jMenuSelectId.setText("Select ID");
        jMenuFile.add(jMenuSelectId);

        jMenuItemManageIds.setText("Manage IDs");
        jMenuItemManageIds.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemManageIdsActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemManageIds);
        jMenuFile.add(jSeparator1);

        jMenuItemExit.setText("Exit");
        jMenuItemExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemExitActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemExit);

        jMenuBarMain.add(jMenuFile);

        jMenuWindow.setText("Window");

        jCheckBoxMenuItemShowAlwaysOnTop.setText("Show always on top");
        jCheckBoxMenuItemShowAlwaysOnTop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxMenuItemShowAlwaysOnTopActionPerformed(evt);
            }
        });
        jMenuWindow.add(jCheckBoxMenuItemShowAlwaysOnTop);

        jMenuBarMain.add(jMenuWindow);

        jMenuHelp.setText("?");

        jMenuItemHelp.setAccelerator(KeyStroke.getKeyStroke(112, 0));
        jMenuItemHelp.setText("Help");
        jMenuItemHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemHelpActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemHelp);

        jMenuItemAbout.setText("About");
        jMenuItemAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAboutActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemAbout);

        jMenuBarMain.add(jMenuHelp);

        setJMenuBar(jMenuBarMain);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The icon label sits at the left, the content panel stretches to fill the rest of the
        // row, and the toolbar spans the full width below.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addComponent(jPanelContent, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jToolBar1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(32, 32, 32)
                        .addComponent(jLabel1))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(jPanelContent, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jToolBar1, javax.swing.GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
        );

        // pack sets the frame size that centerWindow later uses to center it.
        pack();
    }// </editor-fold>                        

    private void jMenuItemExitActionPerformed(java.awt.event.ActionEvent evt) {                                              
        System.exit(0);
    }                                             

    private void jMenuItemManageIdsActionPerformed(java.awt.event.ActionEvent evt) {                                                   
        idManagementMode();
    }                                                  

    private void jCheckBoxMenuItemShowAlwaysOnTopActionPerformed(java.awt.event.ActionEvent evt) {                                                                 
        toggleAlwaysOnTop();
    }                                                                

    private void jMenuItemHelpActionPerformed(java.awt.event.ActionEvent evt) {                                              
        helpMode();
    }                                             

    private void jMenuItemAboutActionPerformed(java.awt.event.ActionEvent evt) {                                               
        aboutMode();
    }                                              

    private void jMenuItemActivationWizardActionPerformed(java.awt.event.ActionEvent evt) {                                                          
        activationMode();
    }                                                         

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // -debug only counts when it is the sole argument. With two or more arguments, both
        // logging and activation are skipped.
        if ((args.length == 1) && (args[0].equals("-debug"))) {
            Utils.setLoggingActive(true);
            Utils.logLine("Debugging active...");
        }
        
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
 
                // make the interface look and feel like the underlying OS
                try {
                    // The look and feel is set before the frame exists, so its components pick it
                    // up. If this fails, the default look stays and the error is printed only when
                    // a logger exists.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (Exception ex) {
                    if (Utils.getLogger() != null) {
                        ex.printStackTrace(Utils.getLogger());
                    }
                } 
                
                MainFrame frame = new MainFrame();
                frame.setVisible(true);

                // a single argument other than -debug is an activation code or link
                if ((args.length == 1) && !args[0].equals("-debug")) {
                    // The activation dialog opens after the frame is visible, and it returns to
                    // startMode when it finishes.
                    frame.activationMode(args[0]);
                }
            }
        });
    }
    
    // Variables declaration                     
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemShowAlwaysOnTop;
    private javax.swing.JLabel jLabel1;
    /**
     * Status bar text, rewritten by loadIds and by the Select ID listeners.
     */
    private javax.swing.JLabel jLabelStatus;
    private javax.swing.JMenuBar jMenuBarMain;
    private javax.swing.JMenu jMenuFile;
    private javax.swing.JMenu jMenuHelp;
    private javax.swing.JMenuItem jMenuItemAbout;
    private javax.swing.JMenuItem jMenuItemActivationWizard;
    private javax.swing.JMenuItem jMenuItemExit;
    private javax.swing.JMenuItem jMenuItemHelp;
    private javax.swing.JMenuItem jMenuItemManageIds;
    /**
     * Rebuilt by loadIds. Every child must be a JCheckBoxMenuItem for the listener's cast.
     */
    private javax.swing.JMenu jMenuSelectId;
    private javax.swing.JMenu jMenuWindow;
    /**
     * Host for the single active mode panel that setMode installs.
     */
    private javax.swing.JPanel jPanelContent;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private javax.swing.JToolBar jToolBar1;
    // End of variables declaration                   
}
