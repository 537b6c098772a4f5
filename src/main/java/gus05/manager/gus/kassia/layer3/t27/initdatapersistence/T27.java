package gus05.manager.gus.kassia.layer3.t27.initdatapersistence;

import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Register;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class T27 extends KS3_data implements Give, Execute {
    
    /** Initialize the recources of data persistence. */
    public static void initDataPersistence() throws Exception {
        putPool("app.datapersistence", new T27());
    }

    public static final long DEFAULTSAVEPOLICY = 0;
    
    private HashSet waiting;
    private long savePolicy;
    
    /***************** Give *******************************************************/
    
    public void give(Object who) throws Exception {
        // The waiting set and the save policy are created on the first give.
        if (waiting == null) {
            init();
        }
        addWaiting((String)who);
    }

    private synchronized void addWaiting(String dataID) {
        waiting.add(dataID);
    }
    
    /***************** Save policy ************************************************/
    
    private void init() {

        // stores all the dataIDs of objects, that have changed
        // since last saving, with the indiciation that they are NOT
        // already saved
        waiting = new HashSet();


        // save policy
        savePolicy = longProp("app.datasavepolicy", DEFAULTSAVEPOLICY);

        // A positive policy is the save period in milliseconds, with the first save run at once.
        if (savePolicy > 0) {
            TimerTask task = new TimerTask() {
                public void run() {
                    saveAll();
                }
            };
            Timer timer = new Timer("KASSIATIMER_DataPersistence");
            timer.schedule(task, new Date(), savePolicy);
        }

        // With zero, saving happens only on exit or through execute. A negative policy does not
        // save on exit.
        if (savePolicy >= 0) {
            supportExit2().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    saveAll();
                }
            });

        }
    }

    /***************** Execute *****************************************************/
    
    public void execute() throws Exception {
        
        saveAll();
    }

    /**
     * This shares the lock with addWaiting, so no dataID can be added between the loop and clear
     * and then be dropped.
     */
    private synchronized void saveAll() {
        if (waiting == null) return;
        Iterator it = waiting.iterator();
        while (it.hasNext()) {
            String dataID = (String)it.next();
            saveData(dataID);
        }
        // The set is cleared even when a save failed, because saveData logs its errors. A failed
        // dataID is not retried until it is given again.
        waiting.clear();
    }
    
    private void saveData(String dataID) {
        try {
            if (!map_dataObject().containsKey(dataID)) throw new Exception(
                "Unknown dataID: [" + dataID + "]");
                
            if (!map_dataSource().containsKey(dataID)) throw new Exception(
                "Source not found for dataID: [" + dataID + "]");

            Object data = map_dataObject().get(dataID);
            Object source = map_dataSource().get(dataID);
            
            if (!(data instanceof Register)) throw new Exception(
                "DataID [" + dataID + "] is not a Register object");

            Register reg = (Register)data;

            // backup is done before saving data object
            Give g = dataBackup();
            // The backup runs before register("save"), so it copies the source as it was before
            // this save. A failed backup is reported, and the data is saved all the same.
            try { if (g != null) g.give(dataID); }
            catch (Exception e) { err(this, "saveData(String)", e); }

            // register is synchronized
            synchronized(reg) { 
                reg.register("save", source);
            }
            
        } catch (Exception e) {
            err(this, "saveData(String)", e);
        }
    }

}
