package gus05.entity.gus.kassia.initproviders.string2provider1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * This converts a string to a string. The return string is composed of the called string, where the regular expression {@link #p} is replaced
 * by the result of the {@link #resourceProvider}.<br>
 * 
 * */
public class String2Provider1 implements Entity, Register, Retrieve {
	@Override
	public String getName() {return "gus.kassia.initproviders.string2provider1";}
	@Override
	public String getCreationDate() {return "2009.06.29";}

	/**
	 * Group 1 is the text between the braces. It must have at least one character and contain no
	 * closing brace, so "{}" is left as it is.
	 */
	public static final Pattern p = Pattern.compile("\\{([^\\}]+)\\}"); //Das regulaere Ausdruck, auf das Text vom resourceProvider ersetzt wird
	private Service resourceProvider = Outside.service(this, "app.callresource");
	private Entity entity;
	private String id;

	public String2Provider1() throws Exception {
	}
	public void register(String key, Object o) throws Exception {
		if (key.equals("entity")) {       entity = (Entity) o;  return;}
		if (key.equals("id")) {           id = (String) o;      return;}
		throw new Exception("Unknown key: " + key);
	}
	/**
	 * Every placeholder is replaced by the transformed inner text. For example, "a{x}b" with x
	 * giving 5 returns "a5b". A key without placeholders comes back unchanged.
	 */
	public Object retrieve(String key) throws Exception {
		Matcher m = p.matcher(key);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			String s = m.group(1);
			Object input = provideResource(s);
			String inputStr = Matcher.quoteReplacement(toString(input)); //Damit werden die Sonderzeichen (\ und $) auch uebernommen
			m.appendReplacement(b, inputStr);
		}
		m.appendTail(b);
		return b.toString();
	}	
	private Object provideResource(String key) throws Exception {
		return resourceProvider.transform(key);
	}
	/**
	 * A null resource is written as the literal text "null" and does not fail.
	 */
	private String toString(Object obj) {
		return (obj == null) ? "null" : obj.toString();
	}
}
