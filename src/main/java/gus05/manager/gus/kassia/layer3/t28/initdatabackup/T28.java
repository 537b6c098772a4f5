/*
 * Copies a data object's file source once, with a timestamp prefix, into a backup directory, and
 * is registered in the pool as "app.databackup". give keeps the part of the dataID after the first
 * '#'. It goes on only if that part is listed in the ';'-separated property app.backuplist and has
 * not been seen by this instance. The source is then read from the data source map under the full
 * dataID and copied into the directory from path.backupdir, which is resolved and created on first
 * use.
 */
package gus05.manager.gus.kassia.layer3.t28.initdatabackup;

import gus05.framework.features.Give;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.util.HashSet;

public class T28 extends KS3_data implements Give {
    
    /** Initialize the databackups. */
    public static void initDataBackup() throws Exception {
        putPool("app.databackup", new T28());
    }
    
    /*************** Give *********************************************************/
    
    // who = dataID, the part after the first '#' is checked against the backup list
    public void give(Object who) throws Exception {
        
        // A dataID without '#' gives a one-element array, so index 1 throws.
        String dataID = ((String)who).split("#",2)[1];
        // Wrapping both sides in ';' makes the match whole-entry: with app.backuplist "a;b" the
        // rule is ";a;b;", so "a" matches and "ab" does not.
        if (!rule().contains(";"+dataID+";")) return;
        
        // makes backup before saving file (source)
        if (!firstTime(dataID)) return;
        
        Object src = map_dataSource().get(who);
        backupSource(src);
    }

    private HashSet set = new HashSet(); 
    /**
     * HashSet.add returns false for a repeated ID, so each dataID is backed up at most once while
     * this instance lives.
     */
    private boolean firstTime(String dataID) {
        return set.add(dataID);
    }
    
    private String rule() {
        String p = getProp("app.backuplist", "");
        return ";"+p+";";
    }
    
    /*************** Backup *********************************************************/
    
    private void backupSource(Object src) throws Exception {
        if (src instanceof File) {
            backupFile((File) src);
        } else {
            throw new Exception(
                "Invalid source type for backup: ["
                + src.getClass().getName() + "]");
        }
    }
    
    private void backupFile(File file) throws Exception {
        if (backupDir == null) {
            initBackupDir();
        }
        // If the first initBackupDir call threw, initialized is already true, so later backups
        // return here silently instead of throwing again.
        if (backupDir == null) return;
        if (!backupDir.exists()) return;
            
        // The now() prefix keeps successive backups of the same file name from overwriting each
        // other.
        File backupFile = new File(backupDir, now()+"_"+file.getName());
        copy(file, backupFile);
        
        printM(this, "backupFile(File)", 
            "Backuped file: [" + file + "]");
    }
    
    private File backupDir;
    private boolean initialized = false;
    
    private void initBackupDir() throws Exception {
        if (initialized) return;
        initialized = true;

        backupDir = file("path.backupdir");
        if (backupDir == null) throw new Exception(
            "fileID path.backupdir not found");
        if (!backupDir.exists()) {
            initDir(backupDir);
        }
        if (!backupDir.exists()) {
            throw new Exception(
                "backupDir does not exist: ["
                + backupDir + "]");
        }
    }
}
