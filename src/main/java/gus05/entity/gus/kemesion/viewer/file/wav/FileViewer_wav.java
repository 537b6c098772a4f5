/*
 * Shows a Play button that plays the audio file last passed to give(). give() stores the file and
 * drops any clip already loaded. The button is enabled only when the file is non-null and exists.
 * A click loads the clip the first time and reuses it for later clicks until the next give().
 */
package gus05.entity.gus.kemesion.viewer.file.wav;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class FileViewer_wav
   implements Entity, Graphic, Give, ActionListener
{
   // *** Entity

   public String getName() {
      return "gus.kemesion.viewer.file.wav";
   }

   public String getCreationDate() { return "2010.07.18"; }

   //

   private JPanel panel;
   private JButton button = new JButton("Play");
   private File file;
   /**
    * Null until the first click after each give(), then kept for the clicks that follow.
    */
   private AudioClip clip;

   public FileViewer_wav()
      throws Exception
   {
      this.button.addActionListener(this);
      this.button.setEnabled(false);

      this.panel = new JPanel(new BorderLayout());
      panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      panel.add(this.button, BorderLayout.SOUTH);
   }

   // *** Give

   public void give(Object obj)
      throws Exception
   {
      this.file = (File)obj;
      // Drops the previous file's clip so the next play() loads the new file instead of replaying
      // the old one.
      this.clip = null;

      this.button.setEnabled(this.file != null && this.file.exists());
   }

   // *** Graphic

   public JComponent gui()
   {
      return this.panel;
   }

   // *** ActionListener

   public void actionPerformed(ActionEvent e)
   {
      play();
   }

   //

   private void play()
   {
      try {
         if (this.clip == null) {
            // Loaded from the file's URL only on first use.
            this.clip = Applet.newAudioClip(this.file.toURI().toURL());
         }
         this.clip.play();
      } catch(Exception e) {
         // A failure to load or play is handled here, so no exception leaves the Swing action
         // handler.
         Outside.err(this, "play()", e);
      }
   }
}
