/*
 * Keeps every Action given to it in the app.actionmap pool map, so the actions stay reachable for
 * the listener, and is registered as "app.actionhandler". The "app.actionupdater" hook runs on
 * each action once when it is given. It runs again for every stored action whenever supportLing()
 * notifies its action listeners.
 */
package gus05.manager.gus.kassia.layer3.t30.initactionhandler;

import gus05.framework.features.Give;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;

public class T30 extends KS3_data implements Give {
    
    /*************** initActionHandler **************************************************/
    
    public static void initActionHandler() {
        // The map is created before the handler is registered, since handleAction stores into it.
        putPoolMap("app.actionmap");
        putPool("app.actionhandler", new T30());

        supportLing().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                updateAllActions();
            }
        });
    }
    
    /*************** Give ***************************************************************/

    public void give(Object action) throws Exception {

        handleAction((Action)action);
    }
    
    // memory action to make sure that they reamin reachable
    // for listener
    private void handleAction(Action action) {
        Map m = map_actions();    

        // Actions with equal toString values get successive suffixes, "save:0" then "save:1", so
        // none replaces another.
        int i=0;
        String id = action.toString();
        while (m.containsKey(id+":"+i)) {
            i++;
        }
        m.put(id+":"+i, action);
        updateAction(action);
    }

   /*************** Updating ***********************************************************/
    
    private static void updateAllActions() {
        Map m = map_actions();    

        Iterator it = m.keySet().iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            Action action = (Action)m.get(key);
            updateAction(action);
        }
    }

    private static void updateAction(Action action) {
        try {
            // With no updater in the pool nothing happens, and errors are logged per action so
            // updateAllActions continues with the rest.
            Give g = poolgive("app.actionupdater");
            if (g != null) g.give(action);
        } catch (Exception e) {
            err(T30.class, "updateAction(Action)", e);
        }
    }

}
