/*
 * Expands brace placeholders in a string: each {key} is looked up through the service obtained
 * once at construction under "app.callresource", and its text, or "null" when the lookup yields
 * null, replaces the placeholder. transform only casts its input to String and delegates to
 * retrieve.
 */
package gus05.entity.gus.tostring.resourcecall.rule1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceCallRule1 implements Entity, Transform, Retrieve {

	@Override
	public String getName() {
		return "gus.tostring.resourcecall.rule1";
	}

	@Override
	public String getCreationDate() {
		return "2010.08.06";
	}

	/**
	 * A placeholder needs at least one character between the braces, so "{}" is not matched and
	 * stays as written.
	 */
	public static final Pattern p = Pattern.compile("\\{([^\\}]+)\\}");

	private Service resourceProvider;

	public ResourceCallRule1() throws Exception {
		resourceProvider = Outside.service(this, "app.callresource");
	}

	@Override
	public Object transform(Object obj) throws Exception {
		return retrieve((String) obj);
	}

	/** Replaces every {key} in the given text by the resource mapped to that key. */
	@Override
	public Object retrieve(String key) throws Exception {
		Matcher matcher = p.matcher(key);
		StringBuffer buffer = new StringBuffer();

		while (matcher.find()) {
			String resourceKey = matcher.group(1);
			Object input = provideResource(resourceKey);
			// quoteReplacement makes '$' and '\' in the resource text literal; without it
			// appendReplacement would read them as group references. Example: "Hi {a}!" with a
			// mapped to "Bob" gives "Hi Bob!".
			String inputStr = Matcher.quoteReplacement(toString(input));
			matcher.appendReplacement(buffer, inputStr);
		}

		matcher.appendTail(buffer);

		return buffer.toString();
	}

	private Object provideResource(String key) throws Exception {
		return resourceProvider.transform(key);
	}

	private String toString(Object obj) {
		return obj == null ? "null" : obj.toString();
	}
}
