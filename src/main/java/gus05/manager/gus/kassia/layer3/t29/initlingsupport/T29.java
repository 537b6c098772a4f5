/*
 * Installs two pool entries that share one static current language. AppLingSupport reads the
 * language, changes it and notifies listeners. AppLingString translates a key by looking up key +
 * "_" + language in the lings map. On first use the language is resolved from a persisted map,
 * then the app.language.init list, then the supported list, and finally the system user language.
 * Changes are checked against ISO 639 and the supported list, and saved to the persisted map when
 * one is configured.
 */
package gus05.manager.gus.kassia.layer3.t29.initlingsupport;

import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.resources.StringProvider;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.util.Map;

public class T29 extends KS3_data {
    
    /** Initializes the linguistic support. */
    public static void initLingSupport() throws Exception {

        putPool("app.supportling", new AppLingSupport());
        putPool("app.lingstring", new AppLingString());
    }

    private static class AppLingSupport extends DefaultSupport 
    implements Give, Provide {

        public void give(Object ling) throws Exception {

            String language = (String)ling;
            // Giving the current language again does nothing, so listeners hear only real changes;
            // this comparison may itself trigger the initial language lookup.
            if (language.equals(language())) return;
            
            // setLanguage throws on an invalid code before the field changes, so no event is sent
            // in that case.
            setLanguage(language);
            languageChanged();
        }
        
        public Object provide() throws Exception {
            return language();
        }

        private void languageChanged() {
            send(this, "languageChanged()");
        }
    }
        
    private static class AppLingString implements StringProvider {
        
        public String getString(String key) {
            
            // The key is first offered to the "app.handlelingkey" hook; errors there are only
            // logged and do not change the result.
            handleKey(key);

            Map m = map_lings();
            // For key "ok" in language "fr" the lookup key is "ok_fr"; a missing or empty entry
            // falls back to returning "ok" itself.
            String lingKey = key + "_" + language();

            if (m.containsKey(lingKey)) {
                String lingValue = (String)m.get(lingKey);
                if (!lingValue.equals("")) {
                    return lingValue;
                }
            }

            return key;
        }
    }
    
    private static void handleKey(String key) {
        try {
            Give g = (Give) findElement("app.handlelingkey");
            if (g != null) g.give(key);
        } catch (Exception e) {
            err(T29.class, "handleKey(String)", e);
        }
    }
    
 
    /**************** Language handling ************************************************/
    
    private static String language;

    private static void setLanguage(String newLanguage) throws Exception {
        checkLanguageCode(newLanguage);
        language = newLanguage;

        Map map = getLanguagePersMap();
        if (map != null) {
            // Writing the choice here lets initialLanguage restore it through the same map on a
            // later start.
            map.put("language", language);
        }
    }

    private static void checkLanguageCode(String code) throws Exception {
        if (!isISO639_LanguageCode(code)) throw new Exception(
            "Language code [" + code + "] is not ISO639");
        if (!isSupportedLanguageCode(code)) throw new Exception(
            "Language code [" + code + "] is not supported");
    }
        
    private static String language() {
        if (language == null) language = initialLanguage();
        return language;
    }
    
    private static String initialLanguage() {
        
        // look into persistence map
        if (hasProp("app.languagepersmap")) {
            Map map = getLanguagePersMap();
            if ((map != null) && (map.containsKey("language"))) {
                String lang = (String)map.get("language");
                if (isValidLanguageCode(lang)) return lang;
            }
        }
        
        // check properties for language codes
        // in a predefined order
        
        if (hasProp("app.language.init")) {
            String seq = getProp("app.language.init");
            String[] n = seq.split(";");
            for (int i=0; i<n.length; i++) {
                // The entry "<user>" stands for the system user language, so "de;<user>;en" tries
                // de, then the user language, then en.
                String lang = n[i].equals("<user>")?SYS_USERLANGUAGE:n[i];
                if (isValidLanguageCode(lang)) return lang;
            }
        }
        
        // if no init-code is valid, take the user language code
        // or the first puplished code
        
        if (hasProp("app.language.supported")) {
            
            // When only a supported list exists, the user language is preferred over the list's
            // order.
            if (isValidLanguageCode(SYS_USERLANGUAGE)) return SYS_USERLANGUAGE;
            
            String seq = getProp("app.language.supported");
            String[] n = seq.split(";");
            for (int i=0; i<n.length; i++) {
                String lang = n[i];
                if (isValidLanguageCode(lang)) return lang;
            }
        }
        
        // no puplished language, take the user language code
        // regardless of its value
        
        return SYS_USERLANGUAGE;
    }
    
    private static boolean isValidLanguageCode(String code) {
        if (isISO639_LanguageCode(code)
            && isSupportedLanguageCode(code)) return true;
        return false;
    }
    
    private static boolean isSupportedLanguageCode(String code) {
        // With no supported list configured, any ISO 639 code is accepted.
        if (!hasProp("app.language.supported")) return true;
        String supported = getProp("app.language.supported");
        // The test is a substring match on the raw property value, not on its split entries.
        return supported.contains(code);
    }

    private static Map getLanguagePersMap() {
        try {
            String dataID = getProp("app.languagepersmap", null);
            // Any failure yields null, which callers treat as no persisted map.
            return (dataID != null)?getDataMap(dataID):null;
        } catch (Exception e) {
            err(T29.class, "getLanguagePersMap()", e);
            return null;
        }
    }

}
