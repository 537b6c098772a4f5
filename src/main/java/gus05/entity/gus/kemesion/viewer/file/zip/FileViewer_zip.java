/*
 * Lists the entries of a zip archive in a read-only table, with the entry count shown below it.
 * give() stores the file, then reopens the archive and replaces the table model with one row per
 * entry. provide() returns the stored file. The archive is open only while the table is being
 * filled, so no handle stays open between calls.
 */
package gus05.entity.gus.kemesion.viewer.file.zip;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class FileViewer_zip
   implements Entity, Graphic, Give, Provide
{
   // *** Entity

   public String getName() {
      return "gus.kemesion.viewer.file.zip";
   }

   public String getCreationDate() { return "2007.12.04"; }

   //

   private JPanel panel;
   private JTable table;
   private JLabel label_number;
   private File file;
   private ZipFile zipFile;

   public FileViewer_zip() {
      this.table = new JTable();
      // Disabled, so the listing can't be edited from the screen.
      this.table.setEnabled(false);

      this.label_number = new JLabel(" 0");

      this.panel = new JPanel(new BorderLayout());
      panel.add(new JScrollPane(this.table), BorderLayout.CENTER);
      panel.add(this.label_number, BorderLayout.SOUTH);
   }

   // *** Graphic

   public JComponent gui() {
      return this.panel;
   }

   // *** Give

   public void give(Object obj)
      throws Exception
   {
      // Stored before the archive is read, so provide() returns this file even if reading it
      // throws, while the table keeps its previous content.
      this.file = (File)obj;

      updateGui();
   }

   // *** Provide

   public Object provide()
      throws Exception
   {
      return this.file;
   }

   //

   private void updateGui()
      throws IOException
   {
      // Opened again on every give(). A file that is not a readable zip makes this throw, and
      // give() passes the exception on. The archive is closed even when reading it fails.
      this.zipFile = new ZipFile(this.file, ZipFile.OPEN_READ);
      try {
         String[][] content = buildContent();
         String[] columns = { "name", "comment", "compressed size", "size", "CRC", "directory" };

         // The count has the same leading space as the initial label text.
         this.label_number.setText(" "+this.zipFile.size());
         this.table.setModel(new DefaultTableModel(content, columns));

         //
      } finally {
         this.zipFile.close();
      }
   }

   private String[][] buildContent()
   {
      // One row per entry and six columns matching the header in updateGui(); rows are filled in
      // the order entries() returns them.
      String[][] content = new String[this.zipFile.size()][6];

      Enumeration en = this.zipFile.entries();
      ZipEntry entry;
      int n = 0;
      while(en.hasMoreElements()) {
         entry = (ZipEntry)en.nextElement();
         content[n][0] = entry.getName();
         // getComment() is null for an entry without a comment, which leaves that cell empty;
         // getSize() and getCrc() give -1 when the value is unknown.
         content[n][1] = entry.getComment();
         content[n][2] = ""+entry.getCompressedSize();
         content[n][3] = ""+entry.getSize();
         content[n][4] = ""+entry.getCrc();
         content[n][5] = entry.isDirectory() ? "DIR" : "";
         n++;
      }

      return content;
   }
}
